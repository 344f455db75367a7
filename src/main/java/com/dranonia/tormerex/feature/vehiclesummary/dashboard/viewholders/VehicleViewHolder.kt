/*
 * Base for dashboard holders bound from one vehicle, so callers can bind every subclass through
 * the same method.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle

abstract class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  abstract fun bind(vehicle: Vehicle)
}
