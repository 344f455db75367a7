/*
 * Records where the latest vertical scroll gesture happened. onGestureResult rejects results with
 * the wrong type or direction, or with no reachable window token. Otherwise it overwrites
 * lastTarget, which only this class can set, while rejected gestures leave it unchanged.
 */
package com.contentsquare.android.sdk

import android.os.IBinder
import com.contentsquare.android.common.features.logging.CsLogger
import java.lang.ref.WeakReference

internal class VerticalScrollTracker {
    private val logger = CsLogger("GestureStorage")

    var lastTarget: ScrollTarget? = null
        private set

    fun onGestureResult(gestureResult: GestureResult) {
        val type = gestureResult.gestureType
        // Only gesture types 9 and 10 with direction 1 or 2 count as a vertical scroll
        if (type != 9 &&
            type != 10
        ) {
            logger.debug("gesture skipped, not vertical scroll: gesture=${type}")
            return
        }
        val direction = gestureResult.scrollDirection
        if (direction != 1 &&
            direction != 2
        ) {
            logger.debug("gesture skipped, not vertical scroll: gesture=${type}")
            return
        }
        // The view is held weakly and may already be gone; a missing view or a view not attached
        // to a window gives a null token.
        val windowToken = gestureResult.targetView?.get()?.windowToken
        if (windowToken == null) {
            logger.debug("vertical scroll gesture skipped, target not found")
            return
        }
        // toInt truncates toward zero, so a position of 12.9 becomes 12.
        lastTarget = ScrollTarget(windowToken, gestureResult.x.toInt(), gestureResult.y.toInt())
        logger.debug("vertical scroll gesture target saved")
    }

    class ScrollTarget(
        windowToken: IBinder,
        val scrollX: Int,
        val scrollY: Int
    ) {
        /**
         * Held weakly so that a saved target does not keep the window token alive.
         */
        val windowTokenRef = WeakReference(windowToken)
    }
}
