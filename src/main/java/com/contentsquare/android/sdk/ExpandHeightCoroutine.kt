package com.contentsquare.android.sdk

import android.view.View
import com.google.android.material.appbar.AppBarLayout

/**
 * Expand view to full height
 */
internal class ExpandHeightCoroutine(
    private val view: View,
    private val config: AppBarScroller.ScrollState2,
    private val appBarLayout: AppBarLayout
) {

    /**
     * Suspends until the new height is applied, so callers can work on the expanded view.
     */
    suspend fun expand() {
        val layoutParams = view.layoutParams
        layoutParams.height = config.scrollContainerHeight
        // Reassigning the params requests a layout; changing the height alone does not.
        view.layoutParams = layoutParams

        // Collapse the app bar without animation
        appBarLayout.setExpanded(false, false)

        // Waits until the view update has been applied.
        ViewUpdateAwaiter.awaitUpdate(view)
    }
}
