/*
 * Builds a GarageApi proxy over an HTTP client that uses an ErrorResponseInterceptor tied to the
 * account manager, with Retrofit set to AuthType.GARAGE. Unlike the other factories here, it
 * passes neither hasNetworkState nor hasAccountManager, so both take createOkHttpClient's
 * defaults.
 */
package com.dranonia.tormerex.network.coroutineRequests.retrofitApi

import android.app.Application
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.garage.ErrorResponseInterceptor
import com.dranonia.tormerex.util.NetworkUtils
import com.dranonia.tormerex.util.NetworkUtils.AuthType
import com.dranonia.tormerex.util.Settings

interface GarageApi {

    object GarageApiFactory {
        fun createApi(
            manager: DranoniaAccountManager,
            settings: Settings,
            application: Application,
        ): GarageApi {
            val httpClient = NetworkUtils.createOkHttpClient(
                accountManager = manager,
                vararg = ErrorResponseInterceptor(accountManager = manager),
                application = application,
                settings = settings,
            )

            // Retrofit's create generates the GarageApi implementation at run time as a dynamic
            // proxy over the client built above.
            return NetworkUtils.createRetrofit(
                client = httpClient,
                settings = settings,
                authType = AuthType.GARAGE,
            ).create(GarageApi::class.java)
        }
    }
}
