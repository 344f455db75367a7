/*
 * Fetches the account inventory for an auth0ID through ConsumerInventoryApi inside BaseNetwork's
 * retroRequest wrapper, and returns it as Resource<AccountInventoryResponse>.
 */
package com.dranonia.tormerex.network.coroutineRequests.network

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.AccountInventoryResponse
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ConsumerInventoryApi

class FetchReportsInventoryNetwork(
    context: Context,
    private val reportsInventoryWebApi: ConsumerInventoryApi
) : BaseNetwork(context) {
    suspend fun fetchReportsInventory(auth0ID: String): Resource<AccountInventoryResponse> {

        // retroRequest checks connectivity and maps failures to Resource.Error
        return when (val result = retroRequest {
            reportsInventoryWebApi.getInventory(auth0ID)
        }) {
            // Each case is re-wrapped in a new Resource: Loading and errors pass through, and a
            // success hands back the API's result.data as it came.
            Resource.Loading -> Resource.Loading
            is Resource.Error -> Resource.Error(result.exception)
            is Resource.Success -> Resource.Success(data = result.data)
        }
    }
}
