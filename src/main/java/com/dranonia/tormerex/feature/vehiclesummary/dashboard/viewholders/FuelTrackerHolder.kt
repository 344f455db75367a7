/*
 * Shows the fuel tracker card on the dashboard: it tints the fuel icon for the current theme, and
 * bindVehicle then fills the card in one of three states based on the vehicle's last fill-up date
 * and average fuel efficiency. Both click listeners are set once in init and read the vehicle
 * field, which bindVehicle assigns; because that field is lateinit, a tap before the first bind
 * would throw.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FuelTrackerItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerActivity
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.ManageGasFillUpActivity
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.formatFloatOneDecimal
import com.dranonia.util.view.AccessibilityUtils

class FuelTrackerHolder(
    private val binding: FuelTrackerItemBinding,
    private val stringsProvider: StringResolver
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var vehicle: Vehicle

    /**
     * The icon tint is chosen only here, from the dark-mode state at the time the holder is
     * created.
     */
    init {

        if (Utils.isDarkMode(itemView.context)) {
            binding.fuelIcon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            binding.fuelIcon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.black))
        }
        binding.fuelTrackerContainer.setOnClickListener {
            openGasTracker(it)
        }
        binding.addFillUpHeaderBtn.setOnClickListener {
            openManageFillUp(it)
        }

    }

    private fun openGasTracker(view: View) {
        itemView.context.startActivity( GasTrackerActivity.createIntent(
            itemView.context,
            vehicle,
            "Dashboard"
        ) )
    }

    private fun openManageFillUp(view: View) {
        itemView.context.startActivity(ManageGasFillUpActivity.createIntent(itemView.context,vehicle,null,true))
    }

    fun bindVehicle(vehicle: Vehicle) {
        // Makes the header button report Button as its class name to accessibility services.
        AccessibilityUtils.setAccessibilityDelegate(binding.addFillUpHeaderBtn) { button ->
            button.setClassName(Button::class.java.name)
        }

        // The description pairs a label with the same formatted efficiency value shown as text.
        // Both descriptions are set in every state, even when their views end up hidden.
        binding.efficiencyValue.contentDescription = "${itemView.context.getString(R.string.content_desc_gas_tracker_efficiency)} ${vehicle.averageFuelEfficiency().formatFloatOneDecimal()}"
        // metric() true selects the litres-per-100-km string and false the miles-per-gallon one;
        // the visible label below follows the same rule with its own strings.
        binding.efficiencyUnitLabel.contentDescription = vehicle.metric()
            .let { if (it) itemView.context.getString(R.string.text_litres_per_100km) else itemView.context.getString(R.string.text_miles_per_gallon) }

        // The efficiency is shown only when a date exists and the average is above zero. For
        // example, a date with an average of 0f takes the next branch, which hides the value and
        // offers the add button instead.
        if (vehicle.lastFillUpDate() != null && vehicle.averageFuelEfficiency() > 0f) {
            binding.addFillUpHeaderBtn.isVisible = false
            binding.efficiencyValue.isVisible = true
            binding.efficiencyUnitLabel.isVisible = true
            binding.lastFillUpText.text = itemView.context.getString(
                R.string.msg_last_fillup_date,
                vehicle.lastFillUpDate().formatDateOrEmpty()
            )
            binding.efficiencyValue.text = vehicle.averageFuelEfficiency().formatFloatOneDecimal()
            binding.efficiencyUnitLabel.text = vehicle.metric()
                .let {
                    if (it) itemView.context.getString(R.string.label_litres_per_100km) else itemView.context.getString(
                        R.string.label_average_miles_per_gallon
                    )
                }
        } else if (vehicle.lastFillUpDate() != null && vehicle.averageFuelEfficiency() <= 0f) {
            binding.addFillUpHeaderBtn.isVisible = true
            binding.efficiencyValue.isVisible = false
            binding.efficiencyUnitLabel.isVisible = false
            binding.lastFillUpText.text = itemView.context.getString(
                R.string.msg_last_fillup_date,
                vehicle.lastFillUpDate().formatDateOrEmpty()
            )
        } else {
            binding.addFillUpHeaderBtn.isVisible = true
            binding.efficiencyValue.isVisible = false
            binding.efficiencyUnitLabel.isVisible = false
            binding.lastFillUpText.text = itemView.context.getString(R.string.msg_no_fillUps_yet)
        }
        // Assigned last. The listeners read the field at tap time, so they always use the most
        // recently bound vehicle.
        this.vehicle = vehicle
    }
}
