/*
 * Exposes the store's vehicle list as an observable stream by handing back observeVehicles
 * unchanged, with no mapping, filtering or state of its own.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels

import androidx.lifecycle.ViewModel
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import io.reactivex.Observable
import javax.inject.Inject

class HelpVehicleListSourceViewModel @Inject constructor(
        private val rxDbHelper: VehicleStore
): ViewModel() {

    fun getVehicles(): Observable<List<Vehicle>> {
        return rxDbHelper.observeVehicles()
    }
}
