/*
 * Fetches a consumer's account inventory by auth0ID. The factory uses the same client setup as the
 * account-deletion API: a ServerErrorInterceptor with both the network state and account manager
 * flags. Only the Retrofit instance differs, which uses AuthType.CONSUMER_API. The call returns
 * the raw Response, so an unsuccessful status comes back without an AccountInventoryResponse body
 * instead of as an exception.
 */
package com.dranonia.tormerex.network.coroutineRequests.retrofitApi

import android.app.Application
import com.dranonia.CarCareNetwork.api.receive.AccountInventoryResponse
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.garage.ServerErrorInterceptor
import com.dranonia.tormerex.util.NetworkUtils
import com.dranonia.tormerex.util.NetworkUtils.AuthType
import com.dranonia.tormerex.util.Settings
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ConsumerInventoryApi {

    /**
     * Retrofit URL-encodes the auth0ID value before putting it into the path. Reserved characters
     * such as a slash are percent-escaped, so they cannot add extra path segments.
     */
    @GET("cnv/consumer-inventory/consumers/{auth0ID}/inventory")
    suspend fun getInventory(
        @Path("auth0ID") auth0ID: String,
    ): Response<AccountInventoryResponse>

    object ConsumerInventoryApiFactory {
        fun createApi(
            manager: DranoniaAccountManager,
            settings: Settings,
            application: Application,
        ): ConsumerInventoryApi {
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
                authType = AuthType.CONSUMER_API,
            ).create(ConsumerInventoryApi::class.java)
        }
    }
}
