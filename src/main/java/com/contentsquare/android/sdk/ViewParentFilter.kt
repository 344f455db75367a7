/*
 * Matches a view when the tracker reports its parent as scrollable; thisView is ignored and a null
 * tracker never matches.
 */
package com.contentsquare.android.sdk

import android.view.View
import android.view.ViewGroup
import com.contentsquare.android.common.communication.ViewTracker

internal class ViewParentFilter(
    private val filter: ViewTracker?,
) : ViewFilter {
    override fun matches(thisView: View, withThisParent: ViewGroup): Boolean =
        filter?.isScrollable(withThisParent) ?: false
}
