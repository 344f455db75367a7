/*
 * Builds a partial remote vehicle update holding the average distance source and, when given, the
 * user-entered yearly distance. It sends the update in the account manager's coroutine scope
 * without waiting for or checking the result.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Distance
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import kotlinx.coroutines.launch

class UpdateAverageDistanceUseCase(
    private val accountManager: DranoniaAccountManager,
    private val vehicleRepo: VehicleRepo,
) {

    fun updateAverageDistance(vehicle: Vehicle, selectedAvgSource: OdometerSourceType, userAvgMileage: Int?) {
        var convertedUserAvgMileage = userAvgMileage

        val remoteUpdateVehicleData: RemoteUpdateVehicleData
        // The remote distance is given in miles, so a metric vehicle's entry is converted first.
        // For example, 20000 on a metric vehicle is sent as kmToMiles(20000), while on a
        // non-metric vehicle 20000 is sent unchanged. A null entry sends only the source.
        if (userAvgMileage != null) {
            if (vehicle.metric()) {
                convertedUserAvgMileage = EntitiesUtils.kmToMiles(convertedUserAvgMileage!!)
            }
            remoteUpdateVehicleData = RemoteUpdateVehicleData(
                avgDistancePerYear = Distance(mi = convertedUserAvgMileage!!),
                avgDistanceSource = selectedAvgSource
            )
        } else {
            remoteUpdateVehicleData = RemoteUpdateVehicleData(
                avgDistanceSource = selectedAvgSource
            )
        }

        accountManager.coroutineScope.launch {
            vehicleRepo.updateRemoteVehicle(vehicle.id(), remoteUpdateVehicleData)
        }
    }

}
