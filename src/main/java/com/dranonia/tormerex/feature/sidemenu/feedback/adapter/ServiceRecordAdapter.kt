/*
 * Lists a vehicle's service records, replacing them as a whole through setRecords and binding each
 * to a ServiceRecordViewHolder that also receives the vehicle and the account's fraud status.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.sidemenu.feedback.viewholders.ServiceRecordViewHolder

class ServiceRecordAdapter(
    val vehicle: Vehicle,
    val dranoniaAccountManager: DranoniaAccountManager
) : RecyclerView.Adapter<ServiceRecordViewHolder>() {

    private val records = arrayListOf<VehicleRecord>()

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(serviceRecordViewHolder: ServiceRecordViewHolder, position: Int) {
        serviceRecordViewHolder.bind(records[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceRecordViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_service_history,
                parent,
                false
            )
        // Fraud status is read when a holder is created, not when it is bound, so reused holders
        // keep the value from their creation.
        return ServiceRecordViewHolder(itemView, vehicle, dranoniaAccountManager.dranoniaAccount.getFraudStatus())
    }

    /**
     * Clears and refills from the given list, then redraws every row; an empty list leaves the
     * adapter empty.
     */
    fun setRecords(vehicleRecords: List<VehicleRecord>) {
        this.records.clear()
        this.records.addAll(vehicleRecords)
        notifyDataSetChanged()
    }
}
