/*
 * Account network calls: fetching the account is delegated to a use case, while removing a scam
 * user calls the API directly after a connectivity check. removeScam turns the Retrofit response
 * into a Resource: 304 becomes Loading, success becomes Success, other codes go through the
 * inherited error mapper, and thrown exceptions become Error.
 */
package com.dranonia.tormerex.network.coroutineRequests.network

import android.content.Context
import com.dranonia.CarCareNetwork.api.voltron.receive.account.AccountResponse
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.usecase.GetAccountUseCase
import com.dranonia.util.context.isNetworkConnected
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

class AccountNetwork(
    context: Context,
    private val getAccountUseCase: GetAccountUseCase,
    private val voltronAccountWebApi: AccountApi,
) : NetworkErrorMapper(context) {

    suspend fun fetchAccount(locale: String): Resource<AccountResponse?> {
        return getAccountUseCase.fetchAccount(true, locale)
    }

    /**
     * The empty-body branch casts a Success holding SuccessEmptyBodyData to Resource<Unit>.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun removeScam(): Resource<Unit> {
        // Without a connection the API is never called and an Error comes back at once.
        if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            return Resource.Error(DeviceNetworkDisconnectedException())
        }

        return try {

            val resultResponse: Response<Unit> = withContext(Dispatchers.IO) {
                voltronAccountWebApi.removeScamUser()
            }

            when {
                // 304 Not Modified
                (resultResponse.code() == 304) -> Resource.Loading
                (resultResponse.isSuccessful) -> {
                    // A successful reply without a body still counts as Success, carrying
                    // SuccessEmptyBodyData instead of Unit.
                    if (resultResponse.body() == null) {
                        Resource.Success(SuccessEmptyBodyData()) as Resource<Unit>
                    } else {
                        Resource.Success(resultResponse.body()!!)
                    }
                }
                else -> Resource.Error(
                    mapErrorResponse(
                        resultResponse.code(),
                        resultResponse.errorBody()
                    )
                )

            }
        } catch (e: IOException) {
            // interceptors wrap server errors into IOException
            val cause = if (e.cause is ServerException) {
                // ResponseValidationInterceptor wraps ServerException in IOException, so a 500
                // reply ends up here and yields Error(ServerException).
                e.cause as ServerException
            } else {
                null
            }
            // Any other IOException, including one wrapping UnauthorizedException, is reported as
            // it is.
            Resource.Error(cause ?: e)
        } catch (e: Exception) {
            Resource.Error(e)
        }

    }

}
