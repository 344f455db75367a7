/*
 * Feeds a RecyclerView with one ownership event per vehicle, and each row's view holder receives
 * the event plus a reference back to this adapter. The list starts empty: populateFromVehicles
 * fills it from the constructor's vehicles, and updateEvent replaces or appends single events
 * matched by vehicle id.
 */
package com.dranonia.tormerex.feature.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.databinding.ListItemVehicleOwnershipBinding
import com.dranonia.tormerex.feature.common.event.OwnedVehicleEvent

class VehicleEventAdapter(
    private val vehicles: List<Vehicle>
) : RecyclerView.Adapter<VehicleOwnershipViewHolder>() {

    private val eventItems = mutableListOf<OwnedVehicleEvent>()

    /**
     * Exposes the live list typed as read-only, so it reflects later changes.
     */
    val items: List<OwnedVehicleEvent> get() = eventItems

    override fun getItemCount() = eventItems.size

    override fun onBindViewHolder(multipleViewHolder: VehicleOwnershipViewHolder, position: Int) {
        multipleViewHolder.bind(eventItems[position])
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): VehicleOwnershipViewHolder {
        val binding = ListItemVehicleOwnershipBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return VehicleOwnershipViewHolder(this, binding)
    }

    fun populateFromVehicles() {
        // Appends without clearing, so a second call lists each vehicle twice; every new event
        // starts with the flag true.
        vehicles.forEach {
            eventItems.add(
                OwnedVehicleEvent(true, it)
            )
        }
        notifyDataSetChanged()
    }

    fun updateEvent(eventData: OwnedVehicleEvent) {
        // Replaces the first event whose vehicle id matches, or appends when none does; no notify
        // call is made here.
        val eventIndex = eventItems.indexOfFirst { it.vehicle.id() == eventData.vehicle.id() }
        if (eventIndex != -1) {
            eventItems[eventIndex] = eventData
        } else {
            eventItems.add(eventData)
        }
    }
}
