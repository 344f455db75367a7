/*
 * Binds a UiHelpDashboardEvent into a service reminder row: icon, title, subtitle and subtitle
 * colour. A tap anywhere on the row layout runs the item's click action.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.ListItemHelpSvcReminderBinding
import com.dranonia.tormerex.feature.sidemenu.feedback.uimodel.UiHelpDashboardEvent
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem

class HelpDashboardEventViewHolder(val binding: ListItemHelpSvcReminderBinding) : RecyclerView.ViewHolder(binding.root) {

  fun bind(actionableItem: ActionableItem<UiHelpDashboardEvent>) {
    binding.serviceIcon.setImageResource(actionableItem.item.drawableId)
    binding.serviceNameTitle.text = actionableItem.item.eventTitle
    binding.serviceNameSubTitle.text = actionableItem.item.eventSubTitle
    binding.serviceNameSubTitle.setTextColor(actionableItem.item.eventSubTitleColor)
    // The listener is replaced on every bind, so a recycled row runs only the action of its
    // current item.
    binding.serviceReminderLayout.setOnClickListener { actionableItem.onClickAction() }
  }
}
