/*
 * Builds the VehicleApi Retrofit service the same way as the Beacon factory. It uses an OkHttp
 * client with the account manager and a ServerErrorInterceptor, then Retrofit with the VOLTRON
 * auth type. Each call creates new instances.
 */
package com.dranonia.tormerex.network

import android.app.Application
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.garage.ServerErrorInterceptor
import com.dranonia.tormerex.util.NetworkUtils
import com.dranonia.tormerex.util.Settings

class VoltronApiFactory {

    companion object {

        fun createApi(manager: DranoniaAccountManager,
                             settings: Settings,
                             application: Application): VehicleApi {
            // isVoltronApi = true is the only client setting that differs from the Beacon factory.
            val okHttpClient = NetworkUtils.createOkHttpClient(
                manager,
                ServerErrorInterceptor(),
                isVoltronApi = true,
                application = application,
                settings = settings
            )

            // VOLTRON selects this service's auth type, where the Beacon factory passes DRANONIA.
            var retrofitClient =
                NetworkUtils.createRetrofit(okHttpClient, settings, NetworkUtils.AuthType.VOLTRON)
            return retrofitClient.create(VehicleApi::class.java)
        }
    }
}
