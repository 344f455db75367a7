package com.dranonia.tormerex.feature.onboarding

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * Global Layout Listener to be disposed
 * @param observer is the view tree observer
 * @param listener is the global layout listener from the observer
 */
internal class LayoutListenerDisposable(
    private val observer: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    /**
     * Removes the exact listener instance that was added, so it must be the same observer and
     * listener used when registering.
     */
    override fun dispose() {
        observer.removeOnGlobalLayoutListener(listener)
    }
}
