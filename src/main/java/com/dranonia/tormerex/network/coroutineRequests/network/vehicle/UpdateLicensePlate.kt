/*
 * Changes a vehicle's license plate in the local database first and then on the server, on the IO
 * dispatcher. After the local write, the history MD5 is reset and observers of the vehicle row are
 * notified before the server call through retroRequest. On success the server's MD5 is stored. On
 * failure the error is written to the vehicle row, the MD5 is reset again and the vehicle is
 * fetched again through the repo.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.VehicleData
import com.dranonia.CarCareNetwork.api.send.AccountData
import com.dranonia.CarCareNetwork.api.send.LicencePlateData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.MD5Persistence.Md5Type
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
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpdateLicensePlate(
        context: Context,
        private val dranoniaAccountManager: DranoniaAccountManager,
        private val garageWebApi: GarageWebApi2,
        private val vehicleRepoProvider: Provider<VehicleRepo>,
        private val rxDbHelper: RxDbHelper,
        private val carCareTrackingHelper: CarCareTrackingHelper,
        private val md5Persistence: MD5Persistence
) : BaseNetwork(context) {

    /**
     * Looked up on each access, so the request always uses whichever account is current at call
     * time.
     */
    private val accountId: Long get() = dranoniaAccountManager.currentAccount().accountId()

    /**
     * Returns the server's VehicleData on success or the request exception on failure; the local
     * plate write has already happened in both cases.
     */
    suspend fun update(vehicle: Vehicle, plate: String): RepoResult<VehicleData> = withContext(Dispatchers.IO) {
        carCareTrackingHelper.trackEvent("GloveboxUpdate", "Glovebox", "Glovebox")

        val updatedVehicle = vehicle.withLicensePlate(plate)
        // The local row gets the new plate before the server answers, so readers see it even while
        // the request is still pending.
        context.applicationContext.contentResolver.update(VehicleContentProvider.Uris.vehicleUri(vehicle.id()), Vehicle.toContentValues(updatedVehicle, false, false, false, false, false, false, false, false, true, false, true), null, null)

        md5Persistence.setMd5(vehicle.id(), Md5Type.HISTORY_MD5, "")

        // The row is identified as table vehicle, column _id, with the id as a string.
        rxDbHelper.notifyRowChanged("vehicle", "_id", vehicle.id().toString())

        // retroRequest checks connectivity and maps request errors to RepoResult.Failure
        when (val coroutine = retroRequest {
            garageWebApi.updateLicensePlate(vehicle.id(), LicencePlateData(AccountData(accountId), plate))
        }) {
            is RepoResult.Success -> {
                // Keeps the MD5 from the server's response for this vehicle's history.
                md5Persistence.setMd5(vehicle.id(), Md5Type.HISTORY_MD5, coroutine.data.md5)
                RepoResult.Success(coroutine.data)
            }
            is RepoResult.Failure -> {
                Timber.e(coroutine.exception)
                // Error values are built from the vehicle as passed in, before withLicensePlate,
                // together with the exception message.
                context.applicationContext.contentResolver.update(VehicleContentProvider.Uris.vehicleUri(vehicle.id()), Vehicle.toErrorContentValues(vehicle, coroutine.exception.message), null, null)

                md5Persistence.setMd5(vehicle.id(), Md5Type.HISTORY_MD5, "")
                // Reloads the vehicle through a repo taken from the provider at this point.
                vehicleRepoProvider.get().fetchVehicle(vehicle.id(), false)
                RepoResult.Failure(coroutine.exception)
            }
            else -> throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
        }
    }
}
