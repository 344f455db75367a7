/*
 * Wraps a RecyclerView row view and keeps a Context, but binds no data.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ContextViewHolder(
    private val context: Context,
    itemView: View
): RecyclerView.ViewHolder(itemView) {
}
