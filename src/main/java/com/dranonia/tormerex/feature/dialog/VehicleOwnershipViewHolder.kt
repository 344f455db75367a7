/*
 * Binds one OwnedVehicleEvent to a list row with two radio buttons and reports each tap to the
 * adapter that created the holder, as a new OwnedVehicleEvent for the same vehicle. Both radio
 * states are set from the event on every bind, because a recycled row would otherwise keep the
 * checks from its previous vehicle.
 */
package com.dranonia.tormerex.feature.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.databinding.ListItemVehicleOwnershipBinding
import com.dranonia.tormerex.feature.common.event.OwnedVehicleEvent

class VehicleOwnershipViewHolder(
    private val adapter: VehicleEventAdapter,
    private val binding: ListItemVehicleOwnershipBinding
) :
    RecyclerView.ViewHolder(
        binding.root
    ) {

    /**
     * Readable from outside but written only by bind; each click builds its event from whatever
     * vehicle the last bind set.
     */
    lateinit var vehicle: Vehicle
        private set

    fun bind(
        vehicleOwnershipEvent: OwnedVehicleEvent
    ) {

        vehicle = vehicleOwnershipEvent.vehicle

        binding.apply {
            vehicleDescriptionText.setText(vehicle.displayTitle)
            ownRadioButton.isChecked = vehicleOwnershipEvent.isOwned
            deleteRadioButton.isChecked = !vehicleOwnershipEvent.isOwned
            ownRadioButton.setOnClickListener {
                onOwnedClick(it)
            }
            deleteRadioButton.setOnClickListener {
                onNotOwnedClick(it)
            }
        }

    }

    private fun onOwnedClick(view: View) {
        adapter.updateEvent(OwnedVehicleEvent(true, vehicle))
    }

    private fun onNotOwnedClick(view: View) {
        adapter.updateEvent(OwnedVehicleEvent(false, vehicle))
    }

}
