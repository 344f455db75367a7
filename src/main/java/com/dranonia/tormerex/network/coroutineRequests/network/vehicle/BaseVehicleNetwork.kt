/*
 * Gives vehicle network requests one shared recovery step for failed calls, built on BaseNetwork
 * with the MD5 store, account repository provider and vehicle database. Subclasses call
 * handleException after a failure, and it reports whether it acted on the error.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle

import android.content.Context
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.network.coroutineRequests.network.BaseNetwork
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import javax.inject.Provider

abstract class BaseVehicleNetwork constructor(
    context: Context,
    private val md5Persistence: MD5Persistence,
    private val accountRepoProvider: Provider<AccountRepo>,
    private val vehicleDatabase: VehicleDatabase,
) : BaseNetwork(context) {

    // On an access-forbidden error the local vehicle data is dropped and the garage refreshed
    open suspend fun handleException(e: Throwable, vehicleId: Long): Boolean {
        return if (ErrorHandler.isAccessForbiddenError(e)) {
            md5Persistence.clearVehicleMd5s(vehicleId)
            vehicleDatabase.getVehicleDao().deleteVehicle(vehicleId)
            // The provider is resolved only inside this branch, so an AccountRepo is obtained only
            // when access is forbidden.
            val accountRepo = accountRepoProvider.get()
            accountRepo.refreshGarageAsync()
            true
        } else {
            // Any other error leaves local data untouched and is left to the caller.
            false
        }
    }
}
