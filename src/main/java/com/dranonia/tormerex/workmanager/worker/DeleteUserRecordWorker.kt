/*
 * Deletes one vehicle user record on the server in the background, then removes the local copy and
 * refreshes the vehicle from the server. Callers use enqueue, which packs the three ids into work
 * input data and schedules a one-time request that waits for a network connection. The worker
 * reads those ids back into DeleteUserRecordData when it is built. doWork runs on the IO
 * dispatcher, looks up the server id from the local id when none was passed, and skips the request
 * when the record has no server id.
 */
package com.dranonia.tormerex.workmanager.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.database.util.VehicleStore
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.Serializable

class DeleteUserRecordWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val vehicleDBHelper: VehicleDatabaseHelper,
    private val voltronWebApi: VehicleApi,
    private val vehicleRepo: VehicleRepo,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val application: TormeRexApplication,
    private val rxDbHelper: VehicleStore
) : CoroutineWorker(appContext, params) {

    /**
     * Each key falls back to -1 when absent, and doWork treats -1 as the marker for an id that is
     * not known.
     */
    private val userRecordData = DeleteUserRecordData(
        vehicleId = inputData.getLong("VEHICLE_ID", -1L),
        userRecordLocalId = inputData.getLong("USER_RECORD_LOCAL_ID", -1L),
        userRecordId = inputData.getLong("USER_RECORD_ID", -1L)
    )

    /**
     * Removes the row through a content provider URI built from both ids, then calls
     * replaceColumnValue on the "record" table. That call uses the vehicle id from userRecordData,
     * not the vehicleId parameter, and both callers pass that same value.
     */
    private fun deleteLocalUserRecord(vehicleId: Long, recordLocalId: Long) {
        val uri = VehicleContentProvider.getVehicleRecordUri(vehicleId, recordLocalId)
        val contentResolver = application.contentResolver
        contentResolver.delete(uri, null, null)
        rxDbHelper.replaceColumnValue("record", "vehicle_id", userRecordData.vehicleId.toString())
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Example: if the worker was enqueued with userRecordId -1 and local id 7, the server
            // id is read from the database using the vehicle id and local id 7. Any other value is
            // used as given.
            val userRecordId = if (userRecordData.userRecordId == -1L) {
                vehicleDBHelper.getUserRecordIdByLocalId(userRecordData.vehicleId,
                    userRecordData.userRecordLocalId)
            } else {
                userRecordData.userRecordId
            }
            // A -1 result after the lookup means the record has no server id, so the worker
            // returns success without calling the API.
            if (userRecordId == -1L) {
                Timber.d("DeleteUserRecordRemoteWorker: deleting an offline vehicle user record => no need to do a request")
                Result.success()
            } else {
                try {
                    Timber.d("DeleteVehicleFromRemoteWorker.doWork: mark as DELETED the vehicle with id = ${userRecordData.vehicleId}")
                    val result = voltronWebApi.deleteUserRecord(userRecordData.vehicleId,
                        userRecordId)
                    // Success and non-success responses both remove the local record and fetch the
                    // vehicle again. Only the returned Result differs, so a rejected delete is
                    // still reported to WorkManager as a failure.
                    if (result.isSuccessful) {
                        carCareTrackingHelper.trackEvent("RemoveServiceRecord", "Edit Service Record Page", "User Input")
                        deleteLocalUserRecord(userRecordData.vehicleId, userRecordData.userRecordLocalId)
                        vehicleRepo.requestVehicleFromServer(userRecordData.vehicleId)
                        Result.success()
                    } else {
                        Timber.w("DeleteVehicleFromRemoteWorker.doWork: response is not successful!")
                        deleteLocalUserRecord(userRecordData.vehicleId, userRecordData.userRecordLocalId)
                        vehicleRepo.requestVehicleFromServer(userRecordData.vehicleId)
                        Result.failure()
                    }
                } catch (ex: Exception) {
                    Timber.e(ex, "DeleteVehicleFromRemoteWorker.doWork: Request failed")
                    Result.failure()
                }
            }
        }
    }

    data class DeleteUserRecordData(
        val vehicleId: Long, val userRecordLocalId: Long, val userRecordId: Long
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -43L
        }
    }

    companion object {
        fun enqueue(
            context: Context,
            vehicleId: Long,
            userRecordLocalId: Long,
            userRecordId: Long
        ) {
            val workData = Data.Builder()
                .putLong("VEHICLE_ID", vehicleId)
                .putLong("USER_RECORD_LOCAL_ID", userRecordLocalId)
                .putLong("USER_RECORD_ID", userRecordId).build()
            // The CONNECTED constraint holds the work until a network is available.
            val dataConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            val workRequest = OneTimeWorkRequestBuilder<DeleteUserRecordWorker>()
                .setConstraints(dataConstraints).setInputData(workData).build()
            // The request has no unique name, so calling enqueue twice schedules two separate
            // deletions.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
