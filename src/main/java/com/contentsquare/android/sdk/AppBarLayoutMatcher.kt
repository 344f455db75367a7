/*
 * Predicate that is true only when the given object is an AppBarLayout.
 */
package com.contentsquare.android.sdk

import com.google.android.material.appbar.AppBarLayout

private object AppBarLayoutMatcher : (Any?) -> Boolean {
    override fun invoke(view: Any?): Boolean {
        return view is AppBarLayout
    }
}
