/*
 * Defines the account-deletion call and its factory. createApi builds an HTTP client through
 * NetworkUtils with a ServerErrorInterceptor and with both network state and account manager flags
 * set. It then wraps that client in a Retrofit instance for AuthType.DELETE_ACCOUNT and returns
 * the generated proxy. deleteAccount posts DeleteAccountRequestData to the relative path
 * cpa/accountDeletion and returns the raw Response, so callers must check for an unsuccessful
 * status themselves.
 */
package com.dranonia.tormerex.network.coroutineRequests.retrofitApi

import android.app.Application
import com.dranonia.CarCareNetwork.api.send.DeleteAccountRequestData
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.garage.ServerErrorInterceptor
import com.dranonia.tormerex.util.NetworkUtils
import com.dranonia.tormerex.util.NetworkUtils.AuthType
import com.dranonia.tormerex.util.Settings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountDeletionApi {

    @POST("cpa/accountDeletion")
    suspend fun deleteAccount(
        @Body deleteAccountRequestData: DeleteAccountRequestData,
    ): Response<Unit>

    object AccountDeletionApiFactory {
        fun createApi(
            manager: DranoniaAccountManager,
            settings: Settings,
            application: Application,
        ): AccountDeletionApi {
            val httpClient = NetworkUtils.createOkHttpClient(
                accountManager = manager,
                vararg = ServerErrorInterceptor(),
                hasNetworkState = true,
                application = application,
                hasAccountManager = true,
                settings = settings,
            )

            return NetworkUtils.createRetrofit(
                client = httpClient,
                settings = settings,
                authType = AuthType.DELETE_ACCOUNT,
            ).create(AccountDeletionApi::class.java)
        }
    }
}
