/*
 * Prepares every request for the Voltron API. It keeps a non-blank locale header and sets the
 * JSON, language and calling-app headers. It always sets Authorization to a Bearer token,
 * refreshing credentials first when the stored token is blank or the account is unauthenticated.
 * Any exception, including a failed network call, is turned into a synthetic response instead of
 * being thrown.
 */
package com.dranonia.tormerex.network.garage

import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.util.Settings
import com.dranonia.util.region.RegionDetector
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

@Instrumented
class VoltronRequestInterceptor( val accountManager: DranoniaAccountManager,
                                 val settings: Settings
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        try {
            val builder: Request.Builder = chain.request().newBuilder()

            // Add a locale header unless one is already set
            val locale = chain.request().headers.get("locale")
            if (locale == null || locale.isBlank()) {
                builder.header("locale", accountManager.dranoniaAccount.region.name)
            }
            builder.header("Accept", "application/json")
            builder.header("Content-type", "application/json")
            builder.header(
                "userLanguage", RegionDetector.getLanguageCode().uppercase()
            )

            // Fetch a token again if the stored one is missing or not valid
            val jwt = accountManager.dranoniaAccount.peekAuthToken()
            if (jwt == null || jwt.isBlank() || !accountManager.dranoniaAccount.isAuthenticated) {
                accountManager.refreshCredentials()
            }
            // The token is read again after the possible refresh so the new one is used, and
            // header replaces any Authorization the caller set.
            builder.header("Authorization", "Bearer " + accountManager.dranoniaAccount.peekAuthToken())
            builder.header("callingApp", "cc|android")
            return chain.proceed(OkHttp3Instrumentation.build(builder))
        } catch (e: Exception) {
            Timber.e(e, "Failed a Voltron API request: \n $request")
            // Callers must check for status 999, which carries the exception text as its body.
            // Exceptions caught here reach them only in this form.
            return Response.Builder()
                .request(request)
                .code(999)
                .protocol(Protocol.HTTP_2)
                .message("Failed a Voltron API request")
                .body(e.toString().toResponseBody())
                .build();
        }
    }
}
