package com.dranonia.tormerex.network.garage

import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.util.Settings
import com.dranonia.util.region.RegionDetector
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Instrumented
class AuthHeaderInterceptor(
    private val accountManager: DranoniaAccountManager,
    private val forDeleteAccountInventory: Boolean,
    private val settings: Settings
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()

        // Add a locale header unless one is already set
        val locale = chain.request().headers["locale"]
        // A blank locale header counts as missing and is replaced.
        if (locale == null || locale.isBlank()) {
            builder.header("locale", accountManager.dranoniaAccount.region.name)
        }
        builder.header("Accept", "application/json")
        builder.header("Content-type", "application/json")
        // header() replaces any value the caller already set for these names, unlike the locale
        // handling above.
        builder.header("ApiVersion", "14")
        val userLanguage: String
        userLanguage = RegionDetector.getLanguageCode().uppercase()
        builder.header("userLanguage", userLanguage)
        // Both checks are substring matches on the encoded path, so any path that contains either
        // fragment gets no token.
        if (!chain.request()
                .url.encodedPath.contains("account/oneAccountId/") && !chain.request()
                .url.encodedPath.contains("consumers/verify")
        ) { // No auth token for account id and consumer verification requests, nor when an Authorization header is already present
            val auth = chain.request().headers["Authorization"]
            if (auth == null || auth.isBlank()) {
                // Fetch a token again if the stored one is missing or not valid
                val jwt = accountManager.dranoniaAccount.peekAuthToken()
                // A blank token is treated the same as a missing one.
                if (jwt == null || jwt.isBlank() || !accountManager.dranoniaAccount.isAuthenticated) {
                    accountManager.refreshCredentials()
                }
                // delete account inventory requests use a bearer token rather than a jwt token
                if (forDeleteAccountInventory) {
                    // The token is read again here instead of using jwt, so the header carries
                    // whatever the refresh above stored.
                    builder.header("Authorization", "Bearer " + accountManager.dranoniaAccount.peekAuthToken())
                } else
                    builder.header("Authorization", "JWT " + accountManager.dranoniaAccount.peekAuthToken())
            }
        }
        return chain.proceed(OkHttp3Instrumentation.build(builder))
    }
}
