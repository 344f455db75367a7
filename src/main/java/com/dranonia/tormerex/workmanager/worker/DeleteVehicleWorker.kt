/*
 * Deletes a vehicle on the server as a WorkManager job, then clears every local trace of it. The
 * server call comes first. An unsuccessful response returns failure before anything local changes.
 * On success it logs an analytics event, removes the local rows, clears the last-used car if it
 * matches, stores a new vehicle count, notifies content observers and, on Android O and later,
 * drops the vehicle's notification channel group. Any exception ends with failure, and the steps
 * already done stay done.
 */
package com.dranonia.tormerex.workmanager.worker

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dranonia.CarCareNetwork.api.send.VehicleIdData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.database.util.VehicleStore
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.util.Settings
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeleteVehicleWorker @AssistedInject
constructor(@Assisted private val context: Context,
            @Assisted params: WorkerParameters,
            private val voltronWebApi: VehicleApi,
            private val md5Persistence: MD5Persistence,
            private val carCareTrackingHelper: CarCareTrackingHelper,
            private val dranoniaAccountManager: DranoniaAccountManager,
            private val vehicleDBHelper: VehicleDatabaseHelper,
            private val notificationChannels: NotificationChannelManager,
            private val settings: Settings,
            private val rxDbHelper: VehicleStore) : CoroutineWorker(context, params) {
    // A missing key gives id -1, which is then sent to the server as is.
    private val vehicleIdData: VehicleIdData = VehicleIdData(inputData.getLong("VEHICLE_ID", -1L))
    // This flag only chooses which analytics labels are tracked.
    private val fromHelp: Boolean = inputData.getBoolean("FROM_HELP", false)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext try {
            Timber.d("DeleteVehicleWorker.doWork: " +
                    "mark as DELETED the vehicle with id = ${vehicleIdData.id}")
            // Local data is left untouched until the server confirms the delete.
            val response = voltronWebApi.deleteVehicle(vehicleIdData.id)
            if (!response.isSuccessful) {
                Timber.d("doWork: $response is not successful!")
                return@withContext Result.failure()
            }

            Timber.d("Deleting vehicle from Db: mark as DELETED the vehicle with id = ${vehicleIdData.id}")
            if (fromHelp) {
                carCareTrackingHelper.trackEvent("RemoveCar",
                                                             "Feedback Remove Cars",
                                                             "Feedback - Help - Remove")
            } else {
                carCareTrackingHelper.trackEvent("RemoveCar", "Garage", "Dashboard")
            }

            // Local rows are removed before the vehicle ids are read below for the count.
            clearLocalVehicle()

            // The saved last-used car is cleared only when it points at the vehicle just deleted.
            if (settings.lastUsedCar == vehicleIdData.id) {
                settings.clearLastUsedCar()
            }

            // update account vehicle count
            val ls = rxDbHelper.getVehicleIdsInOrder()
            // A null id list counts as zero vehicles.
            dranoniaAccountManager.setVehicleCount(ls?.size ?: 0)
            // Observers registered on the vehicle URI are told that the data changed.
            context.contentResolver.notifyChange(VehicleContentProvider.vehicleUri, null)
            // Notification channel groups exist only from API 26, so older devices skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannels.deleteVehicleChannelGroup(vehicleIdData.id)
            }
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "doWork: Request failed")
            Result.failure()
        }
    }

    // Deletes local data for the vehicle with the specified ID and resets the account info MD5.
    private fun clearLocalVehicle() {
        vehicleDBHelper.deleteVehicle(vehicleIdData.id)
        rxDbHelper.replaceColumnValue("vehicle", "_id", vehicleIdData.id.toString())
        md5Persistence.accountInfoMd5 = ""
    }

    companion object {
        /**
         * The job runs only with a connected network. isFromHelp travels in the input data so the
         * worker can choose its analytics labels.
         */
        fun enqueue(context: Context, vehicleId: Long, isFromHelp: Boolean) {
            val data = Data.Builder()
                .put("VEHICLE_ID", vehicleId)
                .put("FROM_HELP", isFromHelp)
                .build()

            val deleteWorker = OneTimeWorkRequest.Builder(DeleteVehicleWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(data)
                .build()

            WorkManager.getInstance(context).enqueue(deleteWorker)
        }
    }
}
