/*
 * Shows the tires-on-car header and, on each bind, an Add Tires button that opens the check-tires
 * screen for a warranty event that is percent overdue and has a known tire set.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullTireSet
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ListItemHeaderBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresActivity

class TiresOnCarViewHolder(
    private val binding: ListItemHeaderBinding,
    mountedTireSets: List<FullTireSet>?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.textHeader.apply {
            text = context.getString(R.string.tires_on_car)
            // A null list counts as empty, so the gravity is bottom only when at least one mounted
            // tire set exists.
            gravity = if (!mountedTireSets.isNullOrEmpty()) Gravity.BOTTOM else Gravity.CENTER_VERTICAL
        }
    }

    fun bind(event: DashboardEvent?, vehicle: Vehicle, tireSet: TireSet?) {
        // Display Add Tires button only if the tire set is over-due for warranty
        if (event != null && event.type().isWarranty && event.isPercentOverdue && tireSet != null) {
            // Visibility is set in both branches, so a recycled holder never keeps a button shown
            // by an earlier bind.
            binding.addTiresButton.visibility = View.VISIBLE
            binding.addTiresButton.setOnClickListener {
                // The listener captures this bind's event, vehicle and tire set, and prevPage is
                // the event type's tracking value.
                it.context.startActivity(CheckTiresActivity.createIntent(
                    context = it.context,
                    vehicle = vehicle,
                    tireSet = tireSet,
                    prevPage = event.type().trackingValue
                ))
            }
        } else {
            binding.addTiresButton.visibility = View.GONE
        }
    }
}
