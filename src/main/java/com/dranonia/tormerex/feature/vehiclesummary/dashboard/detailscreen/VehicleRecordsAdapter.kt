/*
 * Shows VehicleRecord entries in a RecyclerView, one ServiceRecordViewHolder per record, each
 * bound with the shared vehicle. Callers push data through updateData, which replaces list and
 * vehicle together; the tracking helper and previousPage go into every holder created.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.EventHistoryItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.ServiceRecordViewHolder

class VehicleRecordsAdapter(
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val previousPage: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var records: List<VehicleRecord> = listOf()
    /**
     * Set by updateData; binding a row before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicle: Vehicle

    override fun getItemCount(): Int {
        return records.size
    }

    fun updateData(vehicle: Vehicle, items: List<VehicleRecord>) {
        records = items
        this.vehicle = vehicle
        // Whole-list refresh: every visible row rebinds, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns ServiceRecordViewHolder, so this check holds for every
        // holder this adapter creates.
        if (holder is ServiceRecordViewHolder) {
            holder.bind(vehicle, records[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ServiceRecordViewHolder(
            EventHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            carCareTrackingHelper = carCareTrackingHelper,
            previousPage = previousPage
        )
    }
}
