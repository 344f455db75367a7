package com.dranonia.CarCareNetwork.managers

import android.content.Context
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.authentication.storage.Storage
import com.auth0.android.request.NetworkingClient
import com.dranonia.tormerex.R
import com.dranonia.util.region.RegionDetector
import com.quamevo.StringIds

/**
 * The Auth0 client configuration (production or staging tenant) and the storage of the
 * credentials.
 */
class AuthManager(private val context: Context) {

    class Config(val clientId: String, val domainUrl: String, val databaseConnection: String) {
        fun baseUrl() = "https://$domainUrl/"
    }

    private val preferences = context.getSharedPreferences("quamevo_auth", Context.MODE_PRIVATE)

    fun getConfig() = Config(
        context.getString(R.string.quamevo_com_auth0_client_id),
        context.getString(if (isProd()) StringIds.quamevo_com_auth0_domain else StringIds.quamevo_com_auth0_domain_staging),
        "Username-Password-Authentication"
    )

    fun getStorage(): Storage = SharedPreferencesStorage(context)

    fun isProd() = preferences.getBoolean("is_prod", true)

    fun setProd(value: Boolean) = preferences.edit().putBoolean("is_prod", value).apply()

    companion object {
        /**
         * The HTTP client of the sign-in service; null keeps the Auth0 library's own. A setting for
         * runs without the tenant: tests and the start command point it at the local stand-in.
         */
        @JvmStatic
        var networkingClient: NetworkingClient? = null

        fun getAuthManager(context: Context) = AuthManager(context.applicationContext)

        fun getLanguage() = RegionDetector.getLanguageCode().uppercase()
    }
}
