/*
 * Builds the BeaconWebApi Retrofit service. An OkHttp client is created with the account manager
 * and a ServerErrorInterceptor, then wrapped in a Retrofit instance using the DRANONIA auth type.
 * Each call builds a new client and service.
 */
package com.dranonia.tormerex.network

import android.app.Application
import com.dranonia.CarCareNetwork.api.BeaconWebApi
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.garage.ServerErrorInterceptor
import com.dranonia.tormerex.util.NetworkUtils
import com.dranonia.tormerex.util.Settings

class BeaconApiFactory {

    companion object {

        fun createApi(manager: DranoniaAccountManager,
                               settings: Settings,
                               application: Application): BeaconWebApi {
            val okHttpClient = NetworkUtils.createOkHttpClient(
                manager,
                ServerErrorInterceptor(),
                application = application,
                settings = settings
            )

            // DRANONIA is the auth type here, where the Voltron factory passes VOLTRON.
            var retrofitClient =
                NetworkUtils.createRetrofit(okHttpClient, settings, NetworkUtils.AuthType.DRANONIA)
            return retrofitClient.create(BeaconWebApi::class.java)
        }
    }
}
