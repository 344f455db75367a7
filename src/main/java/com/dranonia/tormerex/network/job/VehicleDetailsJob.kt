/*
 * Refreshes the data that depends on a vehicle, starting from its stored row, and returns early if
 * no such row exists. It launches a provider fetch on the account manager's scope without waiting
 * for it. It then queues a gas fill-ups job, requests a VHR check only for cancelled vehicles, and
 * queues shop jobs for favourite shops and then recent shops.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.entities.autovalue.Vehicle
import kotlinx.coroutines.launch
import timber.log.Timber

class VehicleDetailsJob(vehicleId: Long) : VehicleBaseJob(false, vehicleId) {

    companion object {
        private const val serialVersionUID = 6308858210547463534L
    }

    override fun onRun() {
        Timber.d("onRun: called ")
        val vehicle: Vehicle = databaseHelper.observeVehicle(vehicleId).blockingFirst().orNull() ?: return

        accountManager.coroutineScope.launch {
            val vehicleProvider = getVehicleProvider.get()
            vehicleProvider.fetch(vehicleId)
        }

        /* Req gas tracker info if needed. */
        enqueueGasFillUpsJob(vehicle.isFlagged)
        if (vehicle.isCancelled) {
            /* Req VHR if needed */
            requestVhrOnMd5Change(vehicleId)
        }

        /* Req shops */
        val favorites = databaseHelper.observeFavoriteShops(vehicleId).blockingFirst()
        enqueueServiceShopsJob(favorites)
        val recents = databaseHelper.observeRecentShops(vehicleId).blockingFirst()
        enqueueServiceShopsJob(recents)
    }

}
