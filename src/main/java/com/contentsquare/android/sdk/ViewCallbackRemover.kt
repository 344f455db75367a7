package com.contentsquare.android.sdk

import android.view.View

/**
 * Removes the callback from the view when invoked.
 */
internal class ViewCallbackRemover(
    private val view: View,
    private val callback: Runnable,
) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored, so the callback is removed whatever the outcome.
     */
    override fun invoke(throwable: Throwable?) {
        view.removeCallbacks(callback)
    }
}
