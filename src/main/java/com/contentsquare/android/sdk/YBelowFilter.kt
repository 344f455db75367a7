/*
 * Accepts views whose position y is strictly below the threshold, and rejects y equal to it.
 */
package com.contentsquare.android.sdk

internal class YBelowFilter(private val yThreshold: Int) : Function1<ViewJson, Boolean> {

    override fun invoke(jsonView: ViewJson): Boolean {
        val pos = jsonView.position
        val y = pos.getInt("y")
        return y < yThreshold
    }
}
