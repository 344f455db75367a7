/*
 * Sends a vehicle update to the remote vehicle API and brings the local database in line with the
 * outcome. `update` first checks connectivity, then runs the request on the IO dispatcher and
 * folds the HTTP response or exception into a `Resource`. It then maps that `Resource` to a
 * `Result`. A `RemoteVehicleData` body gets the response ETag as its `mD5` and is synced together
 * with the dashboard constant options. An error stamps the vehicle's last update time through the
 * content provider before the failure is returned.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle

import android.content.ContentValues
import android.content.Context

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.etagOrEmpty
import com.dranonia.tormerex.network.coroutineRequests.network.NetworkErrorMapper
import com.dranonia.tormerex.network.coroutineRequests.network.SuccessEmptyBodyData
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions
import com.dranonia.tormerex.network.queue.VehicleSyncer
import com.dranonia.util.context.isNetworkConnected

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class UpdateVoltronVehicle(
    context: Context,
    private val voltronWebApi: VehicleApi,
    private val insertVehicleDataToDbUseCase: VehicleSyncer,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val getDashboardConstantOptions: GetDashboardConstantOptions,
    val md5Persistence: MD5Persistence
) : NetworkErrorMapper(context) {

    suspend fun update(
        vehicleId: Long,
        remoteUpdateVehicleData: RemoteUpdateVehicleData
    ): Result<Unit> {
        Timber.d("UpdateVoltronVehicle: update called: $remoteUpdateVehicleData")
        // Tracking happens before the connectivity check, so the event is recorded even when the
        // request is never sent.
        carCareTrackingHelper.trackEvent("GloveboxUpdate", "Glovebox", "Glovebox", null)

        // `md5` is only reassigned through `setMD5` on a successful response. After a 304, an
        // error or an exception, it keeps its initial value.
        var md5 = ""
        val setMD5 = { p: String -> md5 = p}

        // The `with(context)` scope lets `isNetworkConnected()` be called as an extension on the
        // context.
        val response = with(context) {
            when {
                !isNetworkConnected() -> {
                    Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
                    Resource.Error(DeviceNetworkDisconnectedException())
                }
                else -> {
                    try {
                        // Only the network call runs on `Dispatchers.IO`. The rest of the method
                        // continues on the caller's dispatcher.
                        val message = withContext(Dispatchers.IO) {
                            voltronWebApi.updateVehicle(vehicleId, remoteUpdateVehicleData)
                        }
                        when {
                            // 304 Not Modified
                            message.code() == 304 -> {
                                // Loading is neither Success nor Error; a 304 is treated below as a
                                // success with nothing to sync.
                                Resource.Loading
                            }
                            message.isSuccessful -> {
                                setMD5(message.etagOrEmpty())
                                val body = message.body()
                                if (body == null) Resource.Success(SuccessEmptyBodyData())
                                else Resource.Success(body)
                            }
                            else -> {
                                // Responses that are neither 304 nor successful are turned into an
                                // exception by `NetworkErrorMapper` from the status code and the
                                // error body.
                                val exception = mapErrorResponse(
                                    message.code(),
                                    message.errorBody()
                                )
                                Resource.Error(exception)
                            }
                        }
                    } catch (e: IOException) {
                        // An `IOException` caused by a `ServerException` is unwrapped so the
                        // server exception is reported. Any other `IOException` is reported as it
                        // is.
                        val exception: Exception = (e.cause as? ServerException) ?: e
                        Resource.Error(exception)
                    } catch (e: Exception) {
                        // Other exceptions are also wrapped, so in these cases `update` returns
                        // `Result.Failure` instead of throwing.
                        Resource.Error(e)
                    }
                }
            }
        }

        return when (response) {
            is Resource.Success<*> -> {
                // A success body that is not `RemoteVehicleData`, such as `SuccessEmptyBodyData`
                // from an empty body, returns success without writing to the database.
                val data = response.data as? RemoteVehicleData ?: return Result.Success(Unit)
                // The ETag captured by `setMD5` is attached to the data before it is synced.
                data.mD5 = md5
                val getDashboardConstOptions = getDashboardConstantOptions.fetch("")
                insertVehicleDataToDbUseCase.syncVehicle(
                    response.data,
                    getDashboardConstOptions
                )
                Result.Success(Unit)
            }
            is Resource.Error -> {
                // On any error the vehicle's last update time is set to the current time in
                // milliseconds, and then the original exception is returned.
                updateVehicleRequestTime(vehicleId, System.currentTimeMillis())
                Result.Failure(response.exception)
            }
            is Resource.Loading -> Result.Success(Unit)
            else -> {
                // Only `Resource` subtypes other than `Success`, `Error` and `Loading` reach this
                // branch.
                throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
            }
        }
    }

    private fun updateVehicleRequestTime(vehicleId: Long, networkRequestTime: Long) {
        // Builds `ContentValues` holding the request time and updates the row at the vehicle's id
        // URI, with no selection or arguments.
        val cv = Vehicle.withLastUpdateTime(ContentValues(), networkRequestTime)
        context.applicationContext.contentResolver.update(
            VehicleContentProvider.getVehicleIdUri(vehicleId),
            cv,
            null,
            null
        )
    }
}
