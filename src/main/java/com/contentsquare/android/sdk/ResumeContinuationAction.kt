/*
 * Wraps a suspended coroutine's continuation as a no-argument callback that resumes it with Unit
 * when invoked.
 */
package com.contentsquare.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeContinuationAction(private val continuation: Continuation<Unit>) :
    () -> Unit {
    override operator fun invoke() {
        continuation.resume(Unit)
    }
}
