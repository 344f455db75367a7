/*
 * Stores the vehicle in bind and, on a card tap, starts the no-recall-data screen for it with the
 * animated start helper. Bind changes no views, but it must run before any tap, because the tap
 * reads the lateinit vehicle.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.databinding.HolderItemNoRecallDataBinding
import com.dranonia.tormerex.feature.util.startActivityWithAnimation
import com.dranonia.tormerex.feature.vehiclesummary.norecalldata.NoRecallDataActivity

class NoRecallDataViewHolder(binding: HolderItemNoRecallDataBinding) : VehicleViewHolder(binding.root) {

  lateinit var vehicle: Vehicle

  init {
    binding.root.setOnClickListener(this::onNoRecallClick)
  }

  fun onNoRecallClick(@Suppress("UNUSED_PARAMETER") view: View) {
    itemView.context.startActivityWithAnimation(
        NoRecallDataActivity.createIntent(
                itemView.context,
                vehicle))
  }

  override fun bind(vehicle: Vehicle) {
    this.vehicle = vehicle
  }
}
