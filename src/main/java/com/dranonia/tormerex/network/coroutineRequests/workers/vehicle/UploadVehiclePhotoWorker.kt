/*
 * Schedules and runs a background upload of a vehicle's photo through WorkManager. The companion's
 * enqueue puts the vehicle id into the input data and sets a constraint so the request only runs
 * while a network connection is available. doWork reads that id, calls UploadPhoto.doNetwork on
 * the IO dispatcher, and maps the Resource it returns to a WorkManager result. Errors are retried
 * a bounded number of times.
 */
package com.dranonia.tormerex.network.coroutineRequests.workers.vehicle

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UploadPhoto
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadVehiclePhotoWorker @AssistedInject constructor(
    @Assisted appContext: Context, @Assisted params: WorkerParameters,
    private val uploadPhoto: UploadPhoto
) : CoroutineWorker(appContext, params) {

    /**
     * If the input data has no VEHICLE_ID entry, this falls back to -1, and that value is still
     * passed to doNetwork.
     */
    private val vehicleId = inputData.getLong(VEHICLE_ID, -1)

    companion object WorkScheduler {

        private const val VEHICLE_ID = "VEHICLE_ID"
        // runAttemptCount starts at 0. An error on runs with counts 0, 1 and 2 asks for a retry,
        // and an error on the fourth run (count 3) ends in failure.
        private const val MAX_ATTEMPTS = 3

        fun enqueue(context: Context, vehicleId: Long) {

            val workData = Data.Builder()
                .putLong(VEHICLE_ID, vehicleId)
                .build()

            val uploadWorker = OneTimeWorkRequestBuilder<UploadVehiclePhotoWorker>()
                .setConstraints(Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build())
                .setInputData(workData)
                .build()

            // The request is not unique work, so each call adds a separate request, even for the
            // same vehicle id.
            WorkManager.getInstance(context).enqueue(uploadWorker)
        }
    }

    override suspend fun doWork(): Result {

        val result = withContext(Dispatchers.IO) {
            uploadPhoto.doNetwork(vehicleId)
        }

        return when (result) {
            is Resource.Success -> Result.success()
            // Loading is also reported as success, so WorkManager will not run this request again
            // for that outcome.
            Resource.Loading -> Result.success()
            // Failed uploads are retried until the attempt limit is reached
            is Resource.Error -> if (runAttemptCount < MAX_ATTEMPTS) {
                Result.retry()
            } else {
                Result.failure()
            }
        }

    }

}
