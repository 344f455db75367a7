/*
 * Shows how many open recall records a vehicle has, with a title and an "as of today" date line. A
 * tap navigates to the open-recalls destination with arguments built from the stored vehicle, so
 * bind must precede any tap.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import androidx.navigation.NavController
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.OpenRecallItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsFragment

class OpenRecallsViewHolder(
    private val binding: OpenRecallItemBinding,
    private val navController: NavController) :
    VehicleViewHolder(binding.root) {

  lateinit var vehicle: Vehicle

  init {
    binding.root.setOnClickListener(this::onOpenRecallsClick)
  }

  fun onOpenRecallsClick(@Suppress("UNUSED_PARAMETER") view: View) {
    navController.navigate(R.id.openRecalls, OpenRecallsFragment.createArguments(vehicle))
  }

  override fun bind(vehicle: Vehicle) {
    this.vehicle = vehicle

    // The title is singular only for exactly one record: 1 picks label_recall_single, while 0 or 3
    // pick label_recall_more.
    binding.openRecallsTitle.text =
        itemView.context.resources.getString(
            if (vehicle.numberOfRecallRecords() == 1)
              R.string.label_recall_single
            else
              R.string.label_recall_more
        )

    binding.openRecallsNumber.text = vehicle.numberOfRecallRecords().toString()

    binding.openRecallsDate.text =
        itemView.context.resources.getString(R.string.label_as_of_today)
  }
}
