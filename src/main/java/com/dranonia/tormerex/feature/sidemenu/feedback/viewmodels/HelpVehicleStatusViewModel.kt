/*
 * Exposes, for one vehicle id, the store's observeHasRecords boolean stream unchanged, passing a
 * fixed true argument; this view model keeps no state.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels

import androidx.lifecycle.ViewModel
import com.dranonia.database.util.VehicleStore
import io.reactivex.Observable
import javax.inject.Inject

class HelpVehicleStatusViewModel @Inject constructor(
        private val rxDbHelper: VehicleStore
): ViewModel() {

    fun observeVehicleFlag(vehicleId: Long): Observable<Boolean> {
        return rxDbHelper.observeHasRecords(vehicleId, true)
    }
}
