/*
 * Accepts a view only if viewFilter finds it visible and not ignored; isIgnored is skipped for
 * invisible views.
 */
package com.contentsquare.android.sdk

import android.view.View

internal class VisibleViewPredicate(private val viewFilter: ViewFilter) : (View) -> Boolean {
    override fun invoke(view: View): Boolean = with(viewFilter) { view.isVisibleCompat() && !view.isIgnored() }
}
