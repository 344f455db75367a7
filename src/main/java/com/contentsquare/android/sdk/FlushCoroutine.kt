/*
 * Runs a FlushTask, built from the callback and the repository's current dispatcher, inside
 * withContext, so flush suspends its caller until the task finishes.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.communication.ScrollableNode
import kotlinx.coroutines.a1
import kotlinx.coroutines.withContext

internal class FlushCoroutine(
    private val holder: RecordingRepository,
    private val callback: ScrollableNode
) {
    suspend fun flush() {
        val dispatcher = holder.dispatcher
        withContext(a1.c(), FlushTask(callback, dispatcher, null))
    }
}
