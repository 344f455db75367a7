/*
 * Passes service records to the fragment's showRecords, switching to the main dispatcher first, so
 * callers may run off the UI thread.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import com.dranonia.entities.autovalue.VehicleRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceHistoryListFragment.updateRecords(
    records: List<VehicleRecord>,
) = withContext(Dispatchers.Main) {
    showRecords(records)
}
