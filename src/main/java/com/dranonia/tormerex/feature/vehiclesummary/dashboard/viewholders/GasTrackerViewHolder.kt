/*
 * Shows a vehicle's fuel-tracker summary and opens the gas-tracker screens. The constructor tints
 * the icon and wires both click listeners once. The listeners read the vehicle property only when
 * tapped, so bind must have run before any tap, and each tap uses the most recently bound vehicle.
 * bind sets the accessibility text, picks one of three layouts from the last fill-up date and the
 * fuel efficiency, then stores the vehicle.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FuelTrackerItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerActivity
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.ManageGasFillUpActivity
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.formatOneDecimal
import com.dranonia.util.view.AccessibilityUtils

class GasTrackerViewHolder(
    val binding: FuelTrackerItemBinding,
    val stringsProvider: StringResolver,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned only at the end of bind. Reading it before the first bind throws, as with any
     * uninitialized lateinit property.
     */
    lateinit var vehicle: Vehicle

    init {
        // White tint in dark mode, black otherwise. It is chosen once per holder, not on each
        // bind.
        binding.fuelTrackerImage.setColorFilter(
            if (Utils.isDarkMode(itemView.context))
                ContextCompat.getColor(itemView.context, R.color.white)
            else
                ContextCompat.getColor(itemView.context, R.color.black),
        )

        binding.root.setOnClickListener {
            itemView.context.startActivity(
                GasTrackerActivity.createIntent(
                    itemView.context,
                    vehicle,
                    "Dashboard",
                ),
            )
        }

        binding.addFillUpHeaderBtn.setOnClickListener {
            itemView.context.startActivity(
                ManageGasFillUpActivity.createIntent(
                    itemView.context,
                    vehicle,
                    null,
                    true,
                ),
            )
        }
    }

    fun bind(vehicle: Vehicle) {
        // Runs on every bind and installs a delegate that makes accessibility services report the
        // fill-up header as a button.
        AccessibilityUtils.setAccessibilityDelegate(binding.addFillUpHeaderBtn)
        { info ->
            info.setClassName(Button::class.java.name)
        }

        // Spoken as the label, a space, then the efficiency formatted by formatOneDecimal. It is
        // set in all three cases, even when the value view is hidden.
        binding.fuelEfficiencyValue.contentDescription =
            (itemView.context.getString(R.string.content_desc_gas_tracker_efficiency) + " " +
                    vehicle.fuelEfficiency().formatOneDecimal())
        // The spoken unit uses the text_ resources, while the visible unit text below uses the
        // label_ resources.
        binding.fuelEfficiencyUnit.contentDescription =
            if (vehicle.metric())
                itemView.context.getString(R.string.text_litres_per_100km)
            else
                itemView.context.getString(R.string.text_miles_per_gallon)

        // A set date with efficiency above zero shows the value and unit and hides the add button.
        // A date with efficiency 0.0 falls to the next branch, which shows the button plus the
        // date. A null date with any efficiency goes to the else branch.
        if (vehicle.gasTrackerLastRecordDate() != null && vehicle.fuelEfficiency() > 0) {
            binding.addFillUpHeaderBtn.visibility = View.GONE
            binding.fuelEfficiencyValue.visibility = View.VISIBLE
            binding.fuelEfficiencyUnit.visibility = View.VISIBLE
            binding.lastFillUpDate.text = itemView.context.getString(
                stringsProvider.getStringId(R.string.msg_last_fillup_date),
                vehicle.gasTrackerLastRecordDate().formatDateOrEmpty(),
            )
            binding.fuelEfficiencyValue.text = vehicle.fuelEfficiency().formatOneDecimal()
            binding.fuelEfficiencyUnit.text =
                if (vehicle.metric())
                    itemView.context.getString(R.string.label_litres_per_100km)
                else
                    itemView.context.getString(R.string.label_average_miles_per_gallon)
        } else if (vehicle.gasTrackerLastRecordDate() != null && vehicle.fuelEfficiency() <= 0) {
            binding.addFillUpHeaderBtn.visibility = View.VISIBLE
            binding.fuelEfficiencyValue.visibility = View.GONE
            binding.fuelEfficiencyUnit.visibility = View.GONE
            binding.lastFillUpDate.text = itemView.context.getString(
                stringsProvider.getStringId(R.string.msg_last_fillup_date),
                vehicle.gasTrackerLastRecordDate().formatDateOrEmpty(),
            )
        } else {
            binding.addFillUpHeaderBtn.visibility = View.VISIBLE
            binding.fuelEfficiencyValue.visibility = View.GONE
            binding.fuelEfficiencyUnit.visibility = View.GONE
            binding.lastFillUpDate.text = itemView.context.getString(R.string.msg_no_fillUps_yet)
        }
        this.vehicle = vehicle
    }
}
