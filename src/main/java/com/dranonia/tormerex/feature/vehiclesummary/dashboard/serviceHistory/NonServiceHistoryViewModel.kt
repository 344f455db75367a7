/*
 * Turns two VehicleStore record queries for one vehicle into Flows by calling asFlow on each. This
 * view model adds no state or caching of its own.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory

import androidx.lifecycle.ViewModel
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * Exposes store observables as Flows; collection subscribes, and cancelling it disposes the
 * subscription.
 */
class NonServiceHistoryViewModel(
    private val rxDbHelper: VehicleStore
): ViewModel() {

    fun loadRecordsByIds(
        vehicle: Vehicle, ids: List<Long>
    ): Flow<List<VehicleRecord>> = rxDbHelper.observeNonRecallRecords(vehicle.id(), ids = ids).asFlow()

    /**
     * This method takes the same arguments as loadRecordsByIds but queries observeRecordsByIds,
     * while loadRecordsByIds uses observeNonRecallRecords. No sorting happens here, so the list
     * order is whatever the store emits.
     */
    fun loadRecordsSorted(
        vehicle: Vehicle, ids: List<Long>
    ): Flow<List<VehicleRecord>> = rxDbHelper.observeRecordsByIds(vehicle.id(), ids = ids).asFlow()

}
