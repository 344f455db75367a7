/*
 * Downloads one vehicle's photo in the background and publishes it to the rest of the app. doWork
 * sends the stored value for the vehicle to VehicleApi and gets back a temporary URL. It fetches
 * the image from that URL into a temp file and renames the file onto the vehicle's photo file.
 * After a rename, or on HTTP 304, it drops the vehicle from photoCache and sets photoState to NONE
 * through the content provider. The response's last-modified header becomes the value sent on the
 * next run, and enqueue schedules this work once a network is available.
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
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.ClientException
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.util.FileUtils
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class DownloadVehiclePhotoWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val voltronWebApi: VehicleApi,
    private val vehiclePhotoManager: VehiclePhotoManager,
    private val md5Persistence: MD5Persistence
) :
    CoroutineWorker(appContext, params) {

    private val context = appContext
    /**
     * A missing key yields -1, and nothing checks for it, so -1 would reach the API, the file
     * names and the content URI.
     */
    private val vehicleId = inputData.getLong(DATA_VEHICLE_ID, -1)
    private val photoId = inputData.getLong(DATA_PHOTO_ID, -1)

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // This can be null on the first download, and orEmpty turns null into an empty
                // string for the request.
                val etag = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.VEHICLE_PHOTO_ETAG_MD5)

                val response = voltronWebApi.getVehiclePhoto(photoId, etag.orEmpty())

                return@withContext if (response.isSuccessful) {
                    // The body is asserted non-null, so a successful response without a body
                    // throws, lands in the outer catch and returns failure.
                    val temporaryUrl = response.body()!!.temporaryUrl
                    // An empty temporary URL counts as success without touching files, the cache
                    // or photoState.
                    if (temporaryUrl.isNotEmpty()) {
                        val connection = URL(temporaryUrl).openConnection() as HttpURLConnection
                        connection.requestMethod = "GET"
                        connection.connect()

                        if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                            // Downloading into a temp file first means a partial or failed copy
                            // never overwrites the existing photo file.
                            val tmpFile = File.createTempFile("temp", vehicleId.toString(), vehiclePhotoManager.getPhotoDir())
                            try {
                                FileUtils.copyStreamToFile(connection.inputStream, tmpFile)
                            } catch (e: Exception) {
                                if (!tmpFile.delete()) {
                                    Timber.v("downloadVehiclePhoto: Temp file could not be deleted")
                                }
                                // The temp file is deleted before rethrowing, and the outer catch
                                // then logs the error and returns failure; finally disconnects on
                                // both paths.
                                throw e
                            } finally {
                                connection.disconnect()
                            }

                            val targetFile = vehiclePhotoManager.getPhotoFile(vehicleId)
                            // The new photo is only published if the rename works; otherwise the
                            // temp file is removed and the work fails.
                            if (tmpFile.renameTo(targetFile)) {
                                // Dropping the cached entry makes later reads load the new file
                                // instead of the old image.
                                vehiclePhotoManager.photoCache.removeVehicle(vehicleId)
                                context.contentResolver.update(VehicleContentProvider.getVehicleIdUri(vehicleId), OperationState.toContentValues("photoState", OperationState.NONE), null, null)

                                // The header comes from the API response, not the image download,
                                // and is stored so the next request can be answered with 304.
                                response.headers()["last-modified"]?.let {
                                    md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.VEHICLE_PHOTO_ETAG_MD5, it)
                                }
                                Result.success()
                            } else {
                                if (!tmpFile.delete()) {
                                    Timber.v("downloadVehiclePhoto: Temp file could not be deleted")
                                }
                                Result.failure()
                            }
                        } else {
                            connection.disconnect()
                            Result.failure()
                        }
                    } else {
                        Result.success()
                    }
                } else if (response.code().toLong() == 304L) {
                    // Photo not modified since the stored last-modified value
                    vehiclePhotoManager.photoCache.removeVehicle(vehicleId)
                    // Same cache and state reset as after a download, since the existing file is
                    // still current.
                    context.contentResolver.update(VehicleContentProvider.getVehicleIdUri(vehicleId), OperationState.toContentValues("photoState", OperationState.NONE), null, null)
                    Result.success()
                } else {
                    Result.failure()
                }
            } catch (e: Exception) {
                Timber.e(e, "doWork: Request failed")

                // Only a ClientException reporting no space left also rewrites the vehicle's photo
                // state, using photoStateValues(null, false).
                if (e is ClientException && e.isNoSpaceLeft()) {
                    context.contentResolver.update(VehicleContentProvider.getVehicleIdUri(vehicleId), Vehicle.photoStateValues(null, false), null, null)
                }
                // Every exception ends as failure, so WorkManager does not retry this download.
                Result.failure()
            }
        }

    companion object {

        private const val DATA_VEHICLE_ID = "VEHICLE_ID"
        private const val DATA_PHOTO_ID = "PHOTO_ID"

        /**
         * Each call enqueues a new, non-unique request, so repeated calls for one vehicle queue
         * repeated downloads.
         */
        fun enqueue(context: Context, vehicleId: Long, photoId: Long) {
            val data = Data.Builder()
                .putLong(DATA_VEHICLE_ID, vehicleId)
                .putLong(DATA_PHOTO_ID, photoId)
                .build()

            val request = OneTimeWorkRequestBuilder<DownloadVehiclePhotoWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(data)
                .build()

            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
