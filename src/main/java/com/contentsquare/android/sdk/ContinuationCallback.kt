/*
 * Bridges a snapshot listener to a suspended coroutine: an event resumes it with the result, and
 * an error fails it.
 */
package com.contentsquare.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationCallback(private val continuation: Continuation<AsyncResultProvider.ViewSnapshotter>) :
    AsyncResultProvider.ViewEventListener {
    override fun onEvent(result: SnapshotResult.ResultData) {
        continuation.resume(result)
    }

    /**
     * The error string becomes the message of an IllegalStateException that is thrown where the
     * coroutine is suspended.
     */
    override fun onScreenName(error: String) {
        continuation.resumeWithException(IllegalStateException(error))
    }
}
