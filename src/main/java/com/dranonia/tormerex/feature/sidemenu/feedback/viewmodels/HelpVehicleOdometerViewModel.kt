/*
 * Handles a vehicle's odometer and average-distance settings for the help flow. Average-distance
 * changes are forwarded unchanged to a use case. A new odometer reading is converted to miles for
 * metric vehicles and sent through the repository. After a successful update the vehicle is
 * fetched again. That work runs in the account manager's coroutine scope rather than
 * viewModelScope, and its result is never returned to the caller.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels

import androidx.lifecycle.ViewModel
import com.dranonia.CarCareNetwork.api.voltron.send.OdometerMiles
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import javax.inject.Inject
import kotlinx.coroutines.launch

class HelpVehicleOdometerViewModel @Inject constructor(
        private val accountManager: DranoniaAccountManager,
        private val vehicleRepo: VehicleRepo,
        private val updateAverageDistanceUseCase: UpdateAverageDistanceUseCase

) : ViewModel() {

    fun getAccountId(): Long {
        return accountManager.dranoniaAccount.accountId
    }

    /**
     * @param vehicle The vehicle where the action is executed.
     * @param selectedAvgSource The distance source selected by the user.
     * @param userAvgMileage The custom average mileage entered by the user.
     */
    fun updateAverageDistance(
            vehicle: Vehicle,
            selectedAvgSource: OdometerSourceType,
            userAvgMileage: Int? = null
    ) {
        // userAvgMileage is passed through as given, including the default null when the caller
        // has no custom value.
        updateAverageDistanceUseCase.updateAverageDistance(
                vehicle,
                selectedAvgSource,
                userAvgMileage
        )
    }

    /**
     * Fire-and-forget: the function returns before the update runs, and a failed update leaves the
     * vehicle unfetched with no signal back.
     */
    fun saveEstimatedCurrentOdometer(vehicle: Vehicle, newOdometerValue: Int) {
        accountManager.coroutineScope.launch {
            var mileage = newOdometerValue

            // Metric vehicles supply kilometres, but OdometerMiles is always built from a miles
            // figure, so only metric input is converted.
            if (vehicle.metric()) {
                mileage = EntitiesUtils.kmToMiles(mileage)
            }

            val id = vehicle.id()
            val result = vehicleRepo.updateOdometerMiles(id, OdometerMiles(mileage))

            // Fetch the vehicle again if the update succeeded
            if (result is Resource.Success) {
                vehicleRepo.fetchVehicle(id)
            }
        }
    }
}
