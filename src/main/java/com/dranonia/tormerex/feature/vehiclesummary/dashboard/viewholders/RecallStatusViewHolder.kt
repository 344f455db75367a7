/*
 * Shows the "as of" date of the vehicle's last update, taken as epoch milliseconds for Date. It
 * also gives the parent layout one content description, the no-recalls label plus that date text,
 * so screen readers speak them together; there is no tap handling.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.NoRecallsItemBinding
import java.util.Date

class RecallStatusViewHolder(private val binding: NoRecallsItemBinding) : VehicleViewHolder(binding.root) {

  private val context = itemView.context

  override fun bind(vehicle: Vehicle) {
    binding.noRecallsDate.text =
        context.resources.getString(R.string.label_as_of_date, Date(vehicle.lastUpdateTime()).formatDateOrEmpty())

    val contentDescription = context.resources.getString(R.string.label_recall_none) + " " + binding.noRecallsDate.text
    binding.parentLayout.contentDescription = contentDescription
  }
}
