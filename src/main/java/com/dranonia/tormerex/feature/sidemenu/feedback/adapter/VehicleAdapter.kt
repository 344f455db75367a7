package com.dranonia.tormerex.feature.sidemenu.feedback.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.feature.sidemenu.feedback.VehicleAction
import com.dranonia.tormerex.feature.sidemenu.feedback.uimodel.UiVehicle
import com.dranonia.tormerex.feature.sidemenu.feedback.viewholders.VehicleViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.tormerex.service.VehiclePhotoCache

class VehicleAdapter(
    private val vehiclePhotoCache: VehiclePhotoCache,
    private val vehicleAction: VehicleAction
) : RecyclerView.Adapter<VehicleViewHolder>() {

    val items = ArrayList<ActionableItem<UiVehicle>>()
    /**
     * Holds NO_POSITION when no row is selected. It is a position in the current items list.
     * Setting it does not notify the adapter, so the previously and newly selected rows only
     * change appearance when they are rebound.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        // viewType is the item's layout resource
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The holder gets the adapter itself, presumably so it can update the selection.
        return VehicleViewHolder(this, view, vehiclePhotoCache, vehicleAction)
    }

    override fun onBindViewHolder(vehicleViewHolder: VehicleViewHolder, position: Int) {
        val isSelected = position == selectedPosition
        vehicleViewHolder.bind(items[position], isSelected)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: ArrayList<ActionableItem<UiVehicle>>) {
        selectedPosition = RecyclerView.NO_POSITION
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
