/*
 * Uploads a vehicle's locally stored photo to the server as base64 and folds the result back into
 * the local record. doNetwork loads the vehicle row, builds PhotoData through the photo manager,
 * and sends it either as a new upload or as an update of the existing server photo. The HTTP
 * outcome is first mapped to a Resource. A second pass then applies side effects: on success it
 * stores the returned server id through the content provider and refreshes the vehicle from the
 * server; on error it resets the operation state and lets handleException decide whether a refresh
 * is needed.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.PhotoDataReceived
import com.dranonia.CarCareNetwork.api.send.PhotoData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.network.SuccessEmptyBodyData
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.util.context.isNetworkConnected
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UploadPhoto(
    context: Context,
    private val voltronWebApi: VehicleApi,
    private val vehiclePhotoManager: VehiclePhotoManager,
    private val vehicleDatabase: VehicleDatabase,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    md5Persistence: MD5Persistence,
    private val vehicleRepo: Provider<VehicleRepo>,
    accountRepoProvider: Provider<AccountRepo>
) : BaseVehicleNetwork(context, md5Persistence, accountRepoProvider, vehicleDatabase) {

    /**
     * Returns Success with the server photo id. Returns Loading for a 304 reply or an empty
     * success body. Returns Error when the vehicle or its base64 photo is missing, the device is
     * offline, or the request fails. All work runs on Dispatchers.IO because the database reads
     * are blocking.
     */
    suspend fun doNetwork(vehicleId: Long): Resource<Long> {

        return withContext(Dispatchers.IO) {
            // A missing row ends the call before any network work, so the operation state is not
            // reset in this case.
            val vehicle = vehicleDatabase.getVehicleDao().getVehicle(vehicleId)
                ?: return@withContext Resource.Error(IllegalArgumentException("Vehicle not found"))

            val photoSource = vehiclePhotoManager.getVehiclePhotoBase64(vehicleId) ?: return@withContext Resource.Error(
                IllegalArgumentException("Vehicle (id=$vehicleId) photo wasn't converted to base 64")
            )

            val photoVehicleId = vehicleId.toString()
            val mimeType = vehiclePhotoManager.getPhotoMimeType(vehicleId)
            val data = PhotoData(photoSource, photoVehicleId, mimeType)

            // The offline case produces an Error that still goes through the error branch below,
            // so the operation state is reset there too.
            val serverResponse = if (!context.isNetworkConnected()) {
                Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
                Resource.Error(DeviceNetworkDisconnectedException())
            } else {
                try {
                    withContext(Dispatchers.IO) {
                        // A photo without a server id is uploaded as new, otherwise the existing one is updated
                        if (vehicle.photoServerId == null || vehicle.photoServerId == 0L) {
                            voltronWebApi.uploadVehiclePhoto(vehicleId, data)
                        } else {
                            // This branch is reached only when photoServerId is neither null nor
                            // 0; for example, an id of 42 updates server photo 42.
                            voltronWebApi.updateVehiclePhoto(vehicle.photoServerId!!, data)
                        }
                    }.let { response ->
                        when {
                            // Checked before isSuccessful because 304 lies outside the 200–299
                            // range and would otherwise be mapped as an error.
                            response.code() == 304 -> Resource.Loading

                            response.isSuccessful -> {
                                val body = response.body()
                                if (body == null) {
                                    // An empty body still counts as success, but
                                    // SuccessEmptyBodyData later fails the PhotoDataReceived cast,
                                    // so no id is stored.
                                    Resource.Success(SuccessEmptyBodyData())
                                } else {
                                    Resource.Success(body)
                                }
                            }

                            else ->
                                Resource.Error(
                                    mapErrorResponse(response.code(), response.errorBody())
                                )
                        }
                    }
                } catch (exception: IOException) {
                    (exception.cause as? ServerException)?.let {
                        // An IOException caused by a ServerException is unwrapped so callers see
                        // the server error; any other IOException is passed through as is.
                        Resource.Error(it)
                    } ?: Resource.Error(exception)

                } catch (exception: Exception) {
                    Resource.Error(exception)
                }
            }

            // The Loading result from a 304 is returned unchanged, with no tracking and no
            // database writes.
            when (serverResponse) {
                is Resource.Loading -> serverResponse
                is Resource.Success -> {
                    carCareTrackingHelper.trackEvent("AddPhoto", "Dashboard", "Dashboard")
                    val photoDataReceived = serverResponse.data as? PhotoDataReceived
                    if (photoDataReceived != null) {
                        // Storing the returned id as photoServerId makes the next call for this
                        // vehicle take the update path instead of uploading a new photo.
                        context.contentResolver.update(
                            VehicleContentProvider.getVehicleIdUri(vehicleId),
                            Vehicle.photoServerIdValues(photoDataReceived.id),
                            null,
                            null
                        )
                    }
                    vehicleRepo.get().requestVehicleFromServer(vehicleId)
                    if (photoDataReceived != null) {
                        Resource.Success(photoDataReceived.id)
                    } else {
                        // An empty body carries no id; the vehicle refresh above brings it in.
                        Resource.Loading
                    }
                }
                is Resource.Error -> {
                    // The operation state is set to NONE for every error cause, including the
                    // offline case.
                    vehicleDatabase.getVehicleDao().updateVehicleOperationState(vehicleId, OperationState.NONE)
                    val isResolved: Boolean =
                        handleException(serverResponse.exception, vehicleId)
                    // The vehicle is refreshed from the server only when handleException reports
                    // that it did not resolve the error.
                    if (!isResolved) {
                        vehicleRepo.get().requestVehicleFromServer(vehicleId)
                    }
                    Resource.Error(serverResponse.exception)
                }
            }
        }
    }
}
