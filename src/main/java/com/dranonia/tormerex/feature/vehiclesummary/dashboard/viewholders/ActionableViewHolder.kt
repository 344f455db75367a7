package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.databinding.ItemConfirmEstimatedMileageBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.ConfirmEstimatedMileageActivity

/**
 * Wraps the confirm-estimated-mileage layout; its review button opens the mileage confirmation.
 */
class ActionableViewHolder(val binding: ItemConfirmEstimatedMileageBinding) : RecyclerView.ViewHolder(binding.root) {
     fun bind(vehicle: Vehicle) {
         binding.icemBtnReviewMileage.setOnClickListener {
             it.context.startActivity(ConfirmEstimatedMileageActivity.createIntent(it.context, vehicle))
         }
    }
}
