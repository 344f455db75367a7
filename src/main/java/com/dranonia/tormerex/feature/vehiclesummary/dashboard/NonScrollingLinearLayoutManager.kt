/*
 * Vertical linear layout manager that disables vertical scrolling, so the RecyclerView itself
 * never scrolls vertically.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLinearLayoutManager(
    context: Context,
) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean = false
}
