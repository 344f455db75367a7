/*
 * Holds a fixed list of vehicle records and, when run, passes it unchanged to the fragment's
 * showRecords.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import com.dranonia.entities.autovalue.VehicleRecord

internal class RecordsUpdate(private val fragment: ServiceHistoryListFragment, private val records: List<VehicleRecord>) {

    suspend fun run() {
        fragment.showRecords(records)
    }
}
