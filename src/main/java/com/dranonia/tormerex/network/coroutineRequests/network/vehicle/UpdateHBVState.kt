/*
 * Changes a vehicle's HBV enabled flag by writing it to the local database first and then sending
 * it to the garage web API. update runs on the IO dispatcher. It writes the row through the
 * content provider, overwrites the stored history MD5 and notifies row observers, then calls
 * updateHbvState through retroRequest. On success it stores the server's MD5. On failure it writes
 * error values to the row, overwrites the MD5 again and asks VehicleRepo to refresh the vehicle.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.VehicleData
import com.dranonia.CarCareNetwork.api.send.AccountData
import com.dranonia.CarCareNetwork.api.send.HBVStateData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.RepoResult
import com.dranonia.database.util.RxDbHelper
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.network.BaseNetwork
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.GarageWebApi2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale
import javax.inject.Provider

/**
 * VehicleRepo comes from a Provider, and update only fetches it on the failure path.
 */
class UpdateHBVState(
    context: Context,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val garageWebApi: GarageWebApi2,
    private val vehicleRepoProvider: Provider<VehicleRepo>,
    private val rxDbHelper: RxDbHelper,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val md5Persistence: MD5Persistence,
) : BaseNetwork(context) {
    /**
     * Reads the current account on each call, so the request body carries whichever account is
     * active when the request is built.
     */
    fun getAccountId(): Long {
        return dranoniaAccountManager.currentAccount().accountId()
    }

    companion object

    /**
     * Returns the same Success or Failure that retroRequest produced; any other result type throws
     * IllegalStateException.
     */
    suspend fun update(vehicle: Vehicle, enabled: Boolean): RepoResult<VehicleData> = withContext(Dispatchers.IO) {
        carCareTrackingHelper.trackEvent("GloveboxUpdate", "Glovebox", "Glovebox")
        // The local row gets the new flag before the network call, so observers see the change
        // even while the request is pending.
        context.applicationContext.contentResolver.update(VehicleContentProvider.Companion.vehicleUri(vehicle.id()),
            Vehicle.toContentValues(
                vehicle.withHbvEnabled(enabled),
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                true,
                true
            ), null, null)
        // The history MD5 is overwritten before the request; only the success branch replaces it
        // with a value from the server.
        md5Persistence.setMd5(vehicle.id(), MD5Persistence.Md5Type.HISTORY_MD5, "")
        rxDbHelper.notifyRowChanged("vehicle", "_id", java.lang.Long.toString(vehicle.id()))
        retroRequest {
            // Both literals are already upper case, so uppercase(Locale.ROOT) leaves them as they
            // are.
            val stateEnumVal = if (enabled) "ENABLED_BY_USER".uppercase(Locale.ROOT)
            else "DISABLED_BY_USER".uppercase(Locale.ROOT)
            garageWebApi.updateHbvState(
                vehicle.id(),
                HBVStateData(AccountData(getAccountId()), stateEnumVal)
            )
        }.let {
            if (it is RepoResult.Success) {
                carCareTrackingHelper.trackEvent(if (enabled) "CHBV ON" else "CHBV OFF", "Glovebox", "Glovebox")
                val vehicleData = it.data
                md5Persistence.setMd5(
                    vehicle.id(),
                    MD5Persistence.Md5Type.HISTORY_MD5,
                    vehicleData.getMD5()
                )
                RepoResult.Success(vehicleData)
            } else if (it is RepoResult.Failure) {
                val e = it.exception
                Timber.e(e)
                // The error values are built from the vehicle as passed in, not from the
                // withHbvEnabled copy written earlier.
                context.applicationContext.contentResolver.update(VehicleContentProvider.Companion.vehicleUri(vehicle.id()),
                    Vehicle.toErrorContentValues(vehicle, e.message), null, null)
                md5Persistence.setMd5(vehicle.id(), MD5Persistence.Md5Type.HISTORY_MD5, "")
                val vehicleRepo: VehicleRepo = vehicleRepoProvider.get()
                // Reloads the vehicle through VehicleRepo after a failure, so the row does not
                // keep only the locally written state.
                vehicleRepo.refreshVehicle(vehicle.id(), false)
                RepoResult.Failure(e)
            } else {
                throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
            }
        }
    }
}
