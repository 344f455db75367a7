package com.dranonia.tormerex.util

import android.app.Application
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.garage.AuthHeaderInterceptor
import com.dranonia.tormerex.network.garage.VoltronRequestInterceptor
import com.dranonia.tormerex.network.util.DateDeserializer
import com.dranonia.util.context.isNetworkConnected
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttp clients and Retrofit instances of the backend APIs.
 */
object NetworkUtils {

    /** Which backend host an API talks to, and so which base URL of [Settings] it uses. */
    enum class AuthType { DRANONIA, VOLTRON, GARAGE, PROFILE_BASTION, CONSUMER_API, DELETE_ACCOUNT }

    /**
     * [vararg] is the API's own error interceptor. Voltron clients send the Bearer token through
     * [VoltronRequestInterceptor], the others the ApiVersion/JWT headers of [AuthHeaderInterceptor]
     * ([hasAccountManager] makes that a Bearer token). With [hasNetworkState] a call fails at once
     * with [DeviceNetworkDisconnectedException] while the device is offline.
     */
    fun createOkHttpClient(
        accountManager: DranoniaAccountManager,
        vararg: Interceptor,
        hasNetworkState: Boolean = false,
        application: Application,
        hasAccountManager: Boolean = false,
        isVoltronApi: Boolean = false,
        settings: Settings,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        // Settings.stubServerUrl is read on each call, so it also redirects clients built before it was set.
        builder.addInterceptor { chain ->
            val request = chain.request()
            val stub = settings.stubServerUrl?.toHttpUrl() ?: return@addInterceptor chain.proceed(request)
            chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme(stub.scheme).host(stub.host).port(stub.port).build()).build())
        }
        if (hasNetworkState) {
            builder.addInterceptor { chain ->
                if (!application.isNetworkConnected()) throw DeviceNetworkDisconnectedException()
                chain.proceed(chain.request())
            }
        }
        builder.addInterceptor(
            if (isVoltronApi) VoltronRequestInterceptor(accountManager, settings)
            else AuthHeaderInterceptor(accountManager, hasAccountManager, settings)
        )
        builder.addInterceptor(vararg)
        return builder.build()
    }

    fun createRetrofit(client: OkHttpClient, settings: Settings, authType: AuthType): Retrofit {
        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer()).create()
        return Retrofit.Builder()
            .baseUrl(baseUrl(settings, authType))
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /** The host of [authType] (a set [Settings.stubServerUrl] takes its place in [createOkHttpClient]). */
    fun baseUrl(settings: Settings, authType: AuthType): String {
        return when (authType) {
            AuthType.DRANONIA -> settings.dranoniaApiUrl
            AuthType.VOLTRON -> settings.voltronUrl
            AuthType.GARAGE -> settings.garageServiceUrl
            AuthType.PROFILE_BASTION -> settings.profileBastionUrl
            AuthType.CONSUMER_API -> settings.consumerApiUrl
            AuthType.DELETE_ACCOUNT -> settings.deleteAccountUrl
        }.trimEnd('/') + "/"
    }
}
