/*
 * Replaces a vehicle's photo locally and hands the network upload to UploadVehiclePhotoWorker.
 * upload swaps the stored photo on the IO dispatcher, marks the vehicle UPDATING in the database,
 * and then schedules the worker. If either step throws, the exception is logged and no work is
 * scheduled.
 */
package com.dranonia.tormerex.network.coroutineRequests.workers.vehicle

import android.content.Context
import android.net.Uri
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.util.context.isNetworkConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UploadVehiclePhotoWorkerHelper(
    private val context: Context,
    private val vehiclePhotoManager: VehiclePhotoManager,
    private val vehicleDatabase: VehicleDatabase,
    private val firebaseTrackingHelper: FirebaseTrackingHelper
) {

    suspend fun upload(vehicleId: Long, selectedImageUri: Uri?) {

        // Being offline only records usage and does not stop the flow, because the worker's
        // network constraint holds the upload until a connection exists.
        if (!context.isNetworkConnected()) {
            firebaseTrackingHelper.trackOfflineUsage("Upload Vehicle Photo")
        }

        try {
            withContext(Dispatchers.IO) {
                vehiclePhotoManager.replaceVehiclePhoto(vehicleId, selectedImageUri)
            }
            // This runs outside withContext, on the caller's coroutine context, after the photo
            // replacement has finished.
            vehicleDatabase.getVehicleDao().updateVehicleOperationState(vehicleId, OperationState.UPDATING)
        } catch (e: Exception) {
            Timber.e(e)
            return
        }

        // Enqueued only after the photo was replaced.
        UploadVehiclePhotoWorker.enqueue(context, vehicleId)
    }

}
