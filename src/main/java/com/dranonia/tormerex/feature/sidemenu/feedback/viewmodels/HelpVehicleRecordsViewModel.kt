/*
 * Streams a vehicle's records straight from the store by passing its id with the fixed arguments 5
 * and true to observeRecords, without further mapping.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels

import androidx.lifecycle.ViewModel
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.VehicleRecord
import io.reactivex.Observable
import javax.inject.Inject

class HelpVehicleRecordsViewModel @Inject constructor(
        private val rxDbHelper: VehicleStore
): ViewModel() {

    fun observeRecentRecords(vehicleId: Long): Observable<List<VehicleRecord>> {
        return rxDbHelper.observeRecords(vehicleId, 5, true)
    }

}
