/*
 * Fetches the dashboard constant options from the vehicle API and reduces every outcome to either
 * the options or null. fetch first checks connectivity, then runs the request with the given eTag
 * on the IO dispatcher and turns the HTTP result into a Resource. It passes that Resource to
 * unwrapResponse, which logs every state except success. On a successful response, the response
 * eTag (or an empty one) is written to md5Persistence before the body is checked.
 */
package com.dranonia.tormerex.network.queue

import android.content.Context
import com.dranonia.CarCareNetwork.api.voltron.receive.dashboardoptions.DashboardConstantOptions
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.network.coroutineRequests.etagOrEmpty
import com.dranonia.tormerex.network.coroutineRequests.network.NetworkErrorMapper
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.util.context.isNetworkConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class GetDashboardConstantOptions(
    context: Context,
    private val md5Persistence: MD5Persistence,
    private val voltronWebApi: VehicleApi
) : NetworkErrorMapper(context) {

    /**
     * fetch uses Loading to mean a 304 not-modified reply, not a request in progress, so callers
     * cannot tell "unchanged" apart from a failure.
     */
    fun unwrapResponse(vehiclesResponse: Resource<DashboardConstantOptions>): DashboardConstantOptions? {
        return when (vehiclesResponse) {
            is Resource.Loading -> {
                Timber.d("DashboardConstantOptions Not changed")
                null
            }
            is Resource.Error -> {
                Timber.d("DashboardConstantOptions ${vehiclesResponse.exception}")
                null
            }
            is Resource.Success -> {
                vehiclesResponse.data
            }
        }
    }

    /**
     * Any outcome other than a non-null success body returns null.
     */
    suspend fun fetch(eTag: String = ""): DashboardConstantOptions? {
        return if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")

            // When offline, no request is made, and the error is only logged.
            unwrapResponse(Resource.Error(DeviceNetworkDisconnectedException()))
        } else {
            unwrapResponse(try {
                val result = withContext(Dispatchers.IO) {
                    voltronWebApi.getDashboardOptions(eTag)
                }

                when {
                    // 304: nothing changed since the given eTag
                    result.code() == 304 -> Resource.Loading
                    result.isSuccessful   -> {
                        // The eTag is saved even if the body then turns out to be null.
                        md5Persistence.dashboardConstantOptions = result.etagOrEmpty()
                        // A null body is reported as an error.
                        result.body()?.let { Resource.Success(it) } ?: Resource.Error(IOException("Empty body"))
                    }
                    else                  -> {
                        // mapErrorResponse, from NetworkErrorMapper, builds the exception from the
                        // status code and error body.
                        Resource.Error(mapErrorResponse(result.code(), result.errorBody()))
                    }
                }
            } catch (e: IOException) {
                // An IOException whose cause is a ServerException is reported as that
                // ServerException.
                Resource.Error(e.cause as? ServerException ?: e)
            } catch (e: Exception) {
                Resource.Error(e)
            })
        }
    }
}
