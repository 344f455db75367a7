package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.databinding.ItemConfirmEstimatedMileageBinding

/**
 * Wraps the confirm-estimated-mileage layout; its review button hands the vehicle to reviewMileage.
 */
class ActionableViewHolder(val binding: ItemConfirmEstimatedMileageBinding) : RecyclerView.ViewHolder(binding.root) {
     fun bind(vehicle: Vehicle, reviewMileage: (Vehicle) -> Unit) {
         binding.icemBtnReviewMileage.setOnClickListener { reviewMileage(vehicle) }
    }
}
