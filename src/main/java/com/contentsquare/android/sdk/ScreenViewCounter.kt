package com.contentsquare.android.sdk

import com.contentsquare.android.common.utils.SessionInfo

/**
 * Counts events of specific types per screen view and reports when a type reached the threshold.
 * The counts are reset when a new screen view is detected.
 */
internal class ScreenViewCounter(private val screenViewTracker: SessionInfo) {

    private val counts = mutableMapOf<Int, Int>()

    companion object {
        val trackedTypes = listOf(25, 26, 21, 20, 19, 13)
    }

    fun isThresholdReached(type: Int): Boolean {
        // Types outside trackedTypes are never counted and never hit the limit.
        if (type !in trackedTypes) {
            return false
        }

        // Counts are reset lazily, on the next check after a new screen view.
        if (screenViewTracker.hasNewScreenView()) {
            counts.clear()
            screenViewTracker.clearNewScreenView()
        }

        // Example: after 20 increments of type 25 on one screen, the next check returns true.
        val count = counts[type] ?: 0
        // Maximum number of events of one type per screen view
        return count >= 20
    }

    fun incrementCount(type: Int) {
        if (type in trackedTypes) {
            counts[type] = (counts[type] ?: 0) + 1
        }
    }
}
