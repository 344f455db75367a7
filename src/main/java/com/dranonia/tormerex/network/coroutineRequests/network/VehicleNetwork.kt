/*
 * Wraps calls to the remote vehicle API as suspend functions that report results as Resource
 * values instead of throwing. Every method first checks device connectivity, then runs the request
 * on Dispatchers.IO and maps the HTTP response the same way: 304 becomes Resource.Loading, a
 * success code becomes Resource.Success, and any other code becomes Resource.Error through the
 * inherited mapErrorResponse. Thrown exceptions are also turned into Resource.Error.
 * getServiceOperations alone shares state through md5Persistence, sending the stored hash and
 * saving the response's etag.
 */
package com.dranonia.tormerex.network.coroutineRequests.network

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.ServiceOperationResponseItem
import com.dranonia.CarCareNetwork.api.send.ModificationRecordSendData
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleRecordData
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.DisplayRecordsItem
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordDataVoltron
import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordDetailsItem
import com.dranonia.CarCareNetwork.api.voltron.send.OdometerMiles
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.network.coroutineRequests.etagOrEmpty
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.util.context.isNetworkConnected
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Context goes to NetworkErrorMapper, and the methods read it back as context for the connectivity
 * check; md5Persistence is read and written only by getServiceOperations.
 */
class VehicleNetwork(
    context: Context,
    private val md5Persistence: MD5Persistence,
    private val voltronWebApi: VehicleApi
) : NetworkErrorMapper(context) {

    /**
     * Conditional fetch of service operations: the last stored hash is sent with the request, and
     * after a successful response the etag from that response replaces it, so the next call can
     * get a 304.
     */
    suspend fun getServiceOperations(): Resource<Array<ServiceOperationResponseItem>> {
        // The hash is read before the request is made, and a null hash is sent as an empty string.
        val motorOperationMd5 = md5Persistence.motorOperationMd5
        // Callback that writes a new hash into md5Persistence; it is invoked only in the success
        // branch.
        val etag: ((String) -> Unit)? = { md5 ->
            md5Persistence.motorOperationMd5 = md5
        }
        // When the device is offline, no request is made and the result is an Error wrapping
        // DeviceNetworkDisconnectedException.
        return if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            Resource.Error(DeviceNetworkDisconnectedException())
        } else {
            try {
                // The API call runs on the IO dispatcher, so the caller's dispatcher is not
                // blocked while waiting for the response.
                val response = withContext(Dispatchers.IO) {
                    voltronWebApi.getServiceItems(motorOperationMd5 ?: "")
                }
                when {
                    // A 304 is returned as Resource.Loading, and the stored hash is left
                    // unchanged.
                    response.code() == HttpURLConnection.HTTP_NOT_MODIFIED -> {
                        Resource.Loading
                    }
                    response.isSuccessful -> {
                        // The hash is saved before the body is checked, so a successful response
                        // with an empty body still updates it.
                        etag?.invoke(response.etagOrEmpty())
                        if (response.body() == null) {
                            // an empty body is passed on as SuccessEmptyBodyData whatever the declared type
                            Resource.Success(SuccessEmptyBodyData()) as Resource<Array<ServiceOperationResponseItem>>
                        } else {
                            // The body is read a second time here, after the null check above has
                            // ruled out null.
                            Resource.Success(response.body()!!)
                        }
                    }
                    else -> Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
                }
            } catch (exception: IOException) {
                // When the IOException wraps a ServerException, the caller gets that server error
                // itself; otherwise it gets the IOException.
                val e = exception.cause
                Resource.Error(if (e is ServerException) e else exception)
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so that the coroutine is really cancelled and the
                // result is not an Error; this catch must stay above the general Exception catch.
                throw exception
            } catch (exception: Exception) {
                Resource.Error(exception)
            }
        }
    }

    /**
     * Returns the VIN of a vehicle, or null for every other outcome: offline, 304, an error code,
     * a thrown exception, or an empty body.
     */
    suspend fun getVehicleVin(vehicleId: Long): String? {
        val resource: Resource<RemoteVehicleData> = if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            Resource.Error(DeviceNetworkDisconnectedException())
        } else {
            try {
                val response = withContext(Dispatchers.IO) {
                    // The empty string and "1" are passed to getVehicle unchanged; this request
                    // sends no stored hash.
                    voltronWebApi.getVehicle(vehicleId, "", "1")
                }
                when {
                    response.code() == HttpURLConnection.HTTP_NOT_MODIFIED -> {
                        Resource.Loading
                    }
                    response.isSuccessful -> {
                        if (response.body() == null) {
                            // an empty body is passed on as SuccessEmptyBodyData whatever the declared type
                            Resource.Success(SuccessEmptyBodyData()) as Resource<RemoteVehicleData>
                        } else {
                            Resource.Success(response.body()!!)
                        }
                    }
                    else -> Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
                }
            } catch (exception: IOException) {
                val e = exception.cause
                Resource.Error(if (e is ServerException) e else exception)
            } catch (exception: Exception) {
                Resource.Error(exception)
            }
        }
        // Only a Success result can yield a VIN; all other Resource states fall through to null.
        return when (resource) {
            is Resource.Success -> {
                // data is typed as Any? because an empty body produces SuccessEmptyBodyData rather
                // than RemoteVehicleData.
                val data: Any? = resource.data
                // For example, a 200 response with no body gives Success(SuccessEmptyBodyData),
                // which fails the type check, so the method returns null.
                if (data is RemoteVehicleData) data.specification.vin else null
            }
            else -> null
        }
    }

    /**
     * Posts one odometer reading for the vehicle; the Unit result carries no data, so callers can
     * only tell success from failure.
     */
    suspend fun createOdometerRecord(
        vehicleId: Long,
        odometerRecord: OdometerMiles
    ): Resource<Unit> {
        return if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            Resource.Error(DeviceNetworkDisconnectedException())
        } else {
            try {
                val response = withContext(Dispatchers.IO) {
                    // No hash or etag is involved; a 304 here still maps to Loading, like in the
                    // other methods.
                    voltronWebApi.addOdometerRecord(vehicleId, odometerRecord)
                }
                when {
                    response.code() == HttpURLConnection.HTTP_NOT_MODIFIED -> {
                        Resource.Loading
                    }
                    response.isSuccessful  -> {
                        if (response.body() == null) {
                            // an empty body is passed on as SuccessEmptyBodyData whatever the declared type
                            Resource.Success(SuccessEmptyBodyData()) as Resource<Unit>
                        } else {
                            Resource.Success(response.body()!!)
                        }
                    }
                    else -> Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
                }
            } catch (exception: IOException) {
                val e = exception.cause
                Resource.Error(if (e is ServerException) e else exception)
            } catch (exception: Exception) {
                Resource.Error(exception)
            }
        }
    }

    /**
     * Creates a user record for the vehicle and returns the stored record as a DisplayRecordsItem
     * when the server sends one back.
     */
    suspend fun createUserRecord(
        vehicleId: Long,
        addRecordDataVoltron: AddRecordDataVoltron
    ): Resource<DisplayRecordsItem> {
        return if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            Resource.Error(DeviceNetworkDisconnectedException())
        } else {
            try {
                val response = withContext(Dispatchers.IO) {
                    voltronWebApi.addUserRecord(vehicleId, addRecordDataVoltron)
                }
                when {
                    response.code() == HttpURLConnection.HTTP_NOT_MODIFIED -> {
                        Resource.Loading
                    }
                    response.isSuccessful  -> {
                        if (response.body() == null) {
                            // an empty body is passed on as SuccessEmptyBodyData whatever the declared type
                            Resource.Success(SuccessEmptyBodyData()) as Resource<DisplayRecordsItem>
                        } else {
                            Resource.Success(response.body()!!)
                        }
                    }
                    else -> Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
                }
            } catch (exception: IOException) {
                // Same unwrapping as the other methods: a ServerException cause takes the place of
                // the IOException.
                val e = exception.cause
                Resource.Error(if (e is ServerException) e else exception)
            } catch (exception: Exception) {
                Resource.Error(exception)
            }
        }
    }

    /**
     * Sends an edit of an existing user record, using the same payload type that createUserRecord
     * uses to create one.
     */
    suspend fun updateUserRecord(
        vehicleId: Long,
        addRecordDataVoltron: AddRecordDataVoltron,
        userRecordId: Long
    ): Resource<DisplayRecordsItem> = if (!context.isNetworkConnected()) {
        Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
        Resource.Error(DeviceNetworkDisconnectedException())
    } else {
        try {
            val response = withContext(Dispatchers.IO) {
                // userRecordId is passed as the second argument, ahead of the payload, even though
                // it is the last parameter of this method.
                voltronWebApi.updateUserRecord(vehicleId, userRecordId, addRecordDataVoltron)
            }
            when {
                response.code() == HttpURLConnection.HTTP_NOT_MODIFIED -> Resource.Loading
                response.isSuccessful -> {
                    if (response.body() == null)
                        // an empty body is passed on as SuccessEmptyBodyData whatever the declared type
                        Resource.Success(SuccessEmptyBodyData()) as Resource<DisplayRecordsItem>
                    else
                        Resource.Success(response.body()!!)
                }
                else -> Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
            }
        } catch (exception: IOException) {
            val e = exception.cause
            Resource.Error(if (e is ServerException) e else exception)
        } catch (exception: Exception) {
            Resource.Error(exception)
        }
    }

    /**
     * Saves a vehicle modification record: it creates one when vhdbRecordId is 0 and otherwise
     * updates the record with that id.
     */
    suspend fun updateVehicleRecord(
        vehicleId: Long,
        vhdbRecordId: Long,
        updateVehicleRecordData: UpdateVehicleRecordData,
        comments: String
    ): Resource<Unit> {
        // Logs both ids so that a mismatch between the record id argument and the vhdbId in the
        // payload can be seen.
        Timber.d("vhdbRecordId == $vhdbRecordId - vhdbId == ${updateVehicleRecordData.vhdbId}")
        return if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            Resource.Error(DeviceNetworkDisconnectedException())
        } else {
            try {
                val response = withContext(Dispatchers.IO) {
                    // Each service detail becomes an AddRecordDetailsItem tagged "USER". The
                    // mapping runs inside the IO block, just before the request.
                    val serviceDetails = updateVehicleRecordData.serviceDetails.map {
                        AddRecordDetailsItem(it.vtfId, it.name, "USER")
                    }
                    // The comments argument, the mapped details and the payload's vhdbId make up
                    // the single body sent on both the add and the update path.
                    val modificationRecordSendData = ModificationRecordSendData(
                        comments, serviceDetails, updateVehicleRecordData.vhdbId
                    )
                    // a record id of 0 means the record does not exist on the server yet
                    if (vhdbRecordId == 0L) {
                        // For example, vhdbRecordId 0 goes to addModificationRecord, while
                        // vhdbRecordId 42 goes to updateModificationRecord with 42 as the record
                        // id.
                        voltronWebApi.addModificationRecord(vehicleId = vehicleId, modificationRecordSendData)
                    } else {
                        voltronWebApi.updateModificationRecord(
                            vehicleId = vehicleId,
                            vhdbRecordId = vhdbRecordId,
                            updateVehicleRecordData = modificationRecordSendData
                        )
                    }
                }
                when {
                    // Both branches return a response of the same kind, so one when block maps the
                    // result of either call.
                    response.code() == HttpURLConnection.HTTP_NOT_MODIFIED -> {
                        Resource.Loading
                    }
                    response.isSuccessful  -> {
                        if (response.body() == null) {
                            // an empty body is passed on as SuccessEmptyBodyData whatever the declared type
                            Resource.Success(SuccessEmptyBodyData()) as Resource<Unit>
                        } else {
                            Resource.Success(response.body()!!)
                        }
                    }
                    else -> Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
                }
            } catch (exception: IOException) {
                val e = exception.cause
                // A failure on either the add or the update path is reported in the same way, so
                // the caller cannot tell which request was made.
                Resource.Error(if (e is ServerException) e else exception)
            } catch (exception: Exception) {
                Resource.Error(exception)
            }
        }
    }
}
