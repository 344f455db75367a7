package com.dranonia.tormerex.network.coroutineRequests.network

import android.content.Context
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.util.context.isNetworkConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

/**
 * Runs one Retrofit call and turns its outcome into a [Resource]: no network gives
 * [DeviceNetworkDisconnectedException], 304 gives Loading, an error status goes through
 * [mapErrorResponse] and a success without body gives [SuccessEmptyBodyData].
 */
abstract class BaseNetwork(context: Context) : NetworkErrorMapper(context) {

    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> retroRequest(call: suspend () -> Response<T>): Resource<T> {
        if (!context.isNetworkConnected()) return Resource.Error(DeviceNetworkDisconnectedException())
        return try {
            val response = withContext(Dispatchers.IO) { call() }
            when {
                response.code() == 304 -> Resource.Loading
                response.isSuccessful -> Resource.Success(response.body() ?: SuccessEmptyBodyData() as T)
                else -> Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
            }
        } catch (ioe: IOException) {
            Resource.Error(ioe.cause as? ServerException ?: ioe)
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }
}
