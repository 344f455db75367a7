/*
 * Matches an ImageView whose parent is a SwipeRefreshLayout or any parent class with the simple
 * name SwipeToRefreshLayout.
 */
package com.contentsquare.android.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class SwipeRefreshImageMatcher : ViewFilter {
    override fun matches(thisView: View, withThisParent: ViewGroup): Boolean {
        // The name comparison catches containers outside the AndroidX SwipeRefreshLayout
        // hierarchy; subclasses with other names still pass through the type check.
        return (thisView is ImageView &&
                (withThisParent is SwipeRefreshLayout ||
                        "SwipeToRefreshLayout" == withThisParent.javaClass.simpleName))
    }
}
