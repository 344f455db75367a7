/*
 * Clears the pause flag on the recorder and then on the capturer, and runs each one's queued
 * action, if it has one, in the a1.c() context.
 */
package com.contentsquare.android.sdk

import kotlinx.coroutines.a1
import kotlinx.coroutines.withContext

internal class FlushPendingJob(
    private val owner: RuntimeState
) {
    suspend fun flush() {
        with(owner) {
            with(recorder) {
                pauseStateSetter.flag.set(false)
                pendingAction?.let {
                    // The slot is cleared before running, so a later flush does not run the same
                    // action again.
                    pendingAction = null
                    withContext(a1.c()) {
                        EventFlusher(it).run()
                    }
                }
            }
            // Starts only after the recorder's action has finished, because withContext suspends
            // until its block returns.
            with(capturer) {
                pauseStateSetter.flag.set(false)
                pendingAction?.let {
                    pendingAction = null
                    withContext(a1.c()) {
                        SuspendBlockRunner(it).run()
                    }
                }
            }
        }
    }
}
