/*
 * Deletes a vehicle's photo on the server as a background WorkManager job, and it runs only while
 * the local vehicle row is in the DELETING state. The companion's enqueue writes the account and
 * vehicle ids under the same keys the constructor reads back. doWork loads the row, sends the
 * delete, writes the outcome into the local row through applyVehicleUpdate and then asks
 * VehicleRepo to refetch the vehicle. The job returns success only when the server response is
 * successful.
 */
package com.dranonia.tormerex.workmanager.worker

import android.content.ContentValues
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.Serializable

class DeleteVehiclePhotoWorker @AssistedInject
constructor(@Assisted private val context: Context,
            @Assisted params: WorkerParameters,
            private val voltronWebApi: VehicleApi,
            private val vehicleRepo: VehicleRepo,
            private val vehicleDBHelper: VehicleDatabaseHelper,
            private val rxDbHelper: VehicleStore) : CoroutineWorker(context, params) {
    // Missing keys fall back to -1, so a request built without enqueue looks up vehicle id -1.
    private val photoIdData: VehiclePhotoIdData = VehiclePhotoIdData(inputData.getLong("ACCOUNT_ID", -1L),
                                                                     inputData.getLong("VEHICLE_ID", -1L))

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // This is declared before the try so it stays in scope for the request. Every path out of
        // the try without a DELETING vehicle returns early.
        val vehicle: Vehicle?
        try {
            vehicle = vehicleDBHelper.getVehicle(photoIdData.vehicleId)
            // A missing row or any other state ends the job with failure before any network call.
            if (vehicle != null && vehicle.state == OperationState.DELETING) {
                Timber.d("DeleteVehiclePhotoWorker.doWork:" +
                        " mark as DELETED photo from the vehicle with id = ${photoIdData.vehicleId}")
            } else {
                return@withContext Result.failure()
            }
        } catch (e: Exception) {
            Timber.e(e, "doWork: Request failed")
            return@withContext Result.failure()
        }

        // A thrown request error becomes null here, so the local row is still updated below rather
        // than left in DELETING.
        val response = try {
            voltronWebApi.deleteVehiclePhoto(vehicle.serverId)
        } catch (e: Exception) {
            Timber.e(e, "Failed request 'deleteVehiclePhoto' for vehicle id=${photoIdData.vehicleId}")
            null
        }

        return@withContext try {
            // On success the photo fields are reset with photoStateValues(null, false). For
            // example, an HTTP 500 or a network exception leads instead to photoState GETTING, a
            // refetch and a failure result.
            val cv = when {
                response?.isSuccessful == true -> Vehicle.photoStateValues(null, false)
                else -> OperationState.toContentValues("photoState", OperationState.GETTING)
            }
            applyVehicleUpdate(cv)
            // The refetch runs whether or not the delete worked.
            vehicleRepo.requestVehicleFromServer(photoIdData.vehicleId)

            // It reports failure rather than retry, so WorkManager does not run the job again.
            if (response?.isSuccessful == true) Result.success() else Result.failure()
        } catch (e: Exception) {
            Timber.e(e, "doWork: Request failed")
            Result.failure()
        }
    }

    // The values go through the content resolver on the vehicle's id URI first, then
    // replaceColumnValue is called on VehicleStore for the same id.
    private fun applyVehicleUpdate(cv: ContentValues) {
        context.contentResolver.update(VehicleContentProvider.getVehicleIdUri(photoIdData.vehicleId), cv, null, null)
        rxDbHelper.replaceColumnValue("vehicle", "_id", photoIdData.vehicleId.toString())
    }

    data class VehiclePhotoIdData(private val accountId: Long, val vehicleId: Long) : Serializable {
        companion object {
            private const val serialVersionUID = -6L
        }
    }

    companion object {
        /**
         * The job is queued only to run with a connected network, and nothing makes it unique, so
         * repeated calls queue duplicate jobs.
         */
        fun enqueue(context: Context, accountId: Long, vehicleId: Long) {
            val data = Data.Builder()
                .put("ACCOUNT_ID", accountId)
                .put("VEHICLE_ID", vehicleId)
                .build()

            val deleteWorker = OneTimeWorkRequest.Builder(DeleteVehiclePhotoWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(data)
                .build()

            WorkManager.getInstance(context).enqueue(deleteWorker)
        }
    }
}
