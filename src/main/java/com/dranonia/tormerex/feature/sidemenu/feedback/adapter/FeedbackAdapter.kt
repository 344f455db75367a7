/*
 * Shows help dashboard events in a RecyclerView, each bound through HelpDashboardEventViewHolder;
 * setItems replaces the whole list and redraws every row.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.ListItemHelpSvcReminderBinding
import com.dranonia.tormerex.feature.sidemenu.feedback.uimodel.UiHelpDashboardEvent
import com.dranonia.tormerex.feature.sidemenu.feedback.viewholders.HelpDashboardEventViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem

class FeedbackAdapter : RecyclerView.Adapter<HelpDashboardEventViewHolder>() {

    val items = ArrayList<ActionableItem<UiHelpDashboardEvent>>()

    override fun getItemCount(): Int = items.size

    /**
     * The item's viewType is reported, but onCreateViewHolder ignores it and always inflates the
     * same reminder row layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].item.viewType

    override fun onBindViewHolder(holder: HelpDashboardEventViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpDashboardEventViewHolder {
        val binding = ListItemHelpSvcReminderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HelpDashboardEventViewHolder(binding)
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen; editing items directly skips the notify call.
     */
    fun setItems(items: ArrayList<ActionableItem<UiHelpDashboardEvent>>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
