/*
 * A deferred action that, when invoked, passes x, y and time to onChanged, then stores scrollX in
 * scrollCount, scrollY in lastAction, and zeroes lastTimestamp.
 */
package com.contentsquare.android.sdk

import android.view.View

internal class ViewStateResetAction(
    private val view: ViewDebouncedCallback<View>,
    private val x: Int,
    private val y: Int,
    private val time: Long,
    private val scrollX: Int,
    private val scrollY: Int,
) : () -> Unit {

    override fun invoke() {
        view.onChanged(x, y, time)
        view.scrollCount = scrollX
        view.lastAction = scrollY
        view.lastTimestamp = 0L
    }
}
