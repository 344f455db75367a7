/*
 * Measures the floating-button layout on its first global layout pass, stores the width and height
 * on the overlay, then unregisters itself.
 */
package com.contentsquare.android.sdk

import android.view.ViewTreeObserver
import com.contentsquare.android.analytics.internal.features.clientmode.ui.overlay.FabOverlay

internal class FabLayoutListener(
    private val overlay: FabOverlay
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        val result = overlay.getViewSize(overlay.fabLayout)

        overlay.fabWidth = result.first
        overlay.fabHeight = result.second

        // Removing itself stops the measurement from repeating on every later layout pass.
        overlay.fabLayout.viewTreeObserver
            .`removeGlobalOnLayoutListenerSafe`(this)
    }
}
