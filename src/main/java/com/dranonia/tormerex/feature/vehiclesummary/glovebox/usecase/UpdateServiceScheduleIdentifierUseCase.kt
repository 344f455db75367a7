/*
 * Ties a vehicle to the service schedule of a chosen trim level. It sends a specification update
 * built from the trim level's engine and submodel ids together with the vehicle's VIN.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.ServiceScheduleIdentifier
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Specification
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import kotlinx.coroutines.launch

class UpdateServiceScheduleIdentifierUseCase(
    private val accountManager: DranoniaAccountManager,
    private val vehicleRepo: VehicleRepo,
) {
    fun updateServiceScheduleIdentifier(vehicle: Vehicle, trimLevel: TrimLevel) {
        // The payload is built on the calling thread, and only the repository call runs in the
        // coroutine.
        val serviceScheduleIdentifier = ServiceScheduleIdentifier(
            engineDesignationId = trimLevel.engineDesignationId(),
            engineBaseId = trimLevel.engineBaseId(),
            subModelName = trimLevel.subModelName(),
            subModelId = trimLevel.submodelId(),
        )
        val specification = Specification(
            serviceScheduleIdentifier = serviceScheduleIdentifier,
            vin = vehicle.vin()
        )

        // The call is launched in the account manager's scope and its result is ignored, so
        // failures never reach the caller.
        accountManager.coroutineScope.launch {
            val remoteUpdateVehicleData = RemoteUpdateVehicleData(
                specification = specification
            )
            vehicleRepo.updateRemoteVehicle(vehicle.id(), remoteUpdateVehicleData)
        }
    }
}
