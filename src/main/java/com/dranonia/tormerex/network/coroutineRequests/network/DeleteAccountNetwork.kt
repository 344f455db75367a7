/*
 * Deletes an account by sending the request data through AccountDeletionApi inside BaseNetwork's
 * retroRequest wrapper, then reduces the outcome to Resource<Unit>.
 */
package com.dranonia.tormerex.network.coroutineRequests.network

import android.content.Context
import com.dranonia.CarCareNetwork.api.send.DeleteAccountRequestData
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountDeletionApi

class DeleteAccountNetwork(
    context: Context,
    private val deleteAccountWebApi: AccountDeletionApi
) : BaseNetwork(context) {

    suspend fun deleteAccount(
        deleteAccountRequestData: DeleteAccountRequestData,
    ): Resource<Unit> {

        // retroRequest checks connectivity and maps failures to Resource.Error
        return when (val result = retroRequest {
            deleteAccountWebApi.deleteAccount(deleteAccountRequestData)
        }) {
            // The branches rebuild the Resource at Unit type: Loading passes through, an error
            // keeps its exception, and any success payload is dropped.
            Resource.Loading -> Resource.Loading
            is Resource.Error -> Resource.Error(result.exception)
            is Resource.Success -> Resource.Success(data = Unit)
        }
    }
}
