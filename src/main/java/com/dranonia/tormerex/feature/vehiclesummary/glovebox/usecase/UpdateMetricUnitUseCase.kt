/*
 * Sends a vehicle's metric flag to the remote repository in the account manager's coroutine scope.
 * Only after a Result.Success does it mirror the flag into the local VehicleContentProvider.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase

import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import javax.inject.Provider
import kotlinx.coroutines.launch

class UpdateMetricUnitUseCase(
    private val application: TormeRexApplication,
    private val accountManager: DranoniaAccountManager,
    private val vehicleRepoProvider: Provider<VehicleRepo>
) {
    fun updateMetricUnit(vehicleId: Long, newIsMetric: Boolean) {
        accountManager.coroutineScope.launch {
            // The repository is fetched from the Provider on each call, inside the coroutine.
            val vehicleRepo = vehicleRepoProvider.get()

            val remoteUpdateVehicleData = RemoteUpdateVehicleData(
                metric = newIsMetric
            )
            val result = vehicleRepo.updateRemoteVehicle(vehicleId, remoteUpdateVehicleData)
            // Any non-success result leaves local data unchanged. The local write is also skipped
            // when getProvider returns null.
            if (result is Result.Success) {
                VehicleContentProvider.getProvider(application)?.changeVehicleMetric(vehicleId, newIsMetric)
            }
        }
    }
}
