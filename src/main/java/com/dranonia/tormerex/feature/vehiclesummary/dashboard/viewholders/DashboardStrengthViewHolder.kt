/*
 * Binds a dashboard-strength row. The header shows the percentage passed to bindStrength. Tapping
 * the info image logs an analytics event and then calls the handler given at construction.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.DashboardStrengthItemBinding

class DashboardStrengthViewHolder(
    val binding: DashboardStrengthItemBinding,
    val trackingHelper: CarCareTrackingHelper,
    val onDashboardStrengthClickHandler: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The visibility is read here but its result is not used.
        binding.hidsInfoImage.isVisible
    }

    fun bindStrength(strengthPercentage: Int, vehicle: Vehicle): DashboardStrengthItemBinding {
        // The listener is replaced on every bind, so a recycled holder logs the vehicle from its
        // latest bind.
        binding.hidsInfoImage.setOnClickListener {
            trackInfoClick(vehicle)
            onDashboardStrengthClickHandler()
        }
        binding.hidsHeaderText.text =
            binding.root.context.getString(
                R.string.label_data_quality_dashboard_strength_header,
                strengthPercentage
            )

        return binding
    }

    fun trackInfoClick(vehicle: Vehicle) {
        // The logged value comes from the vehicle itself, not from the strengthPercentage shown in
        // the header.
        val properties =
            mapOf("dashboardstrength" to vehicle.dashboardStrength())
        trackingHelper.trackEvent("Dashboard Info", "Dashboard", properties)
    }
}
