/*
 * Binds one mileage interval row: a title with the formatted mileage in the vehicle's unit, an
 * optional status suffix, an accessibility description and the expanded state.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals

import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ListItemScheduleMiBinding

class ServiceViewHolder(val binding: ListItemScheduleMiBinding) : BaseViewHolder(binding.root) {

    fun bindRecord(
        record: ServiceScheduleRecordModel,
        vehicleMetric: Boolean,
        expanded: Boolean,
        majorServiceLabel: String?,
        majorServiceValue: Int?
    ) {
        val title = EntitiesUtils.formatMileageWithUnit(
            getItemView().context,
            record.key.toInt(),
            vehicleMetric
        )
        // A suffix appears only when the major service mileage equals this record's key and a
        // label exists.
        val suffix = if (majorServiceValue != null &&
            majorServiceValue == record.key.toInt() && majorServiceLabel != null
        ) {
            // English or French status words map to localized strings, and the first match wins.
            // Any other label is shown verbatim in parentheses.
            if (majorServiceLabel.contains("Completed") || majorServiceLabel.contains("Complété")) {
                " (" + itemView.context.getString(R.string.completed) + ")"
            } else if (majorServiceLabel.contains("Due Soon") || majorServiceLabel.contains("Dû bientôt")) {
                " (" + itemView.context.getString(R.string.due_soon) + ")"
            } else if (majorServiceLabel.contains("Overdue") || majorServiceLabel.contains("En retard")) {
                " (" + itemView.context.getString(R.string.overdue) + ")"
            } else {
                " (" + majorServiceLabel + ")"
            }
        } else {
            ""
        }
        binding.itemView.setItemLabel(title + suffix)

        // The spoken description holds only the mileage, not the status suffix.
        binding.itemView.contentDescription = itemView.context.getString(
            R.string.content_desc_mileage_indicator,
            binding.root.context.let {
                EntitiesUtils.formatMileageWithUnit(
                    it,
                    record.key.toInt(),
                    vehicleMetric
                )
            }
        )

        setExpanded(expanded)
    }

    fun setExpanded(expanded: Boolean) {
        binding.itemView.setExpanded(expanded)
    }

}
