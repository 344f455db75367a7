/*
 * Turns failed HTTP responses into ServerException instances and throws them wrapped in
 * IOException, so callers read the real error from the IOException's cause. intercept lets 304 and
 * 403 responses through untouched, and rejects 301 responses and successful bodies that are not
 * JSON. Other failures go to throwOnError, which asks createServerException for the exception.
 * createServerException picks the message by status code first, then from the parsed JSON body,
 * and falls back to a localized cannot-parse message.
 */
package com.dranonia.tormerex.network.garage

import com.dranonia.CarCareNetwork.api.receive.ComplexErrorData
import com.dranonia.CarCareNetwork.api.receive.ErrorData
import com.dranonia.local_jcenter_dependencies.main.spring_framework.http.HttpStatus
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.error.NotFoundException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.error.UnauthorizedException
import com.dranonia.tormerex.network.util.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import okhttp3.Interceptor
import okhttp3.Response
import okio.buffer
import timber.log.Timber

@Instrumented
class ErrorResponseInterceptor(private val accountManager: DranoniaAccountManager) :
    Interceptor {

    /**
     * Returns the exception rather than throwing it. Status 405 and 401 are decided without
     * reading the body, and a 401 also invalidates the account's auth token.
     */
    fun createServerException(errorResponse: Response): ServerException {
        var responseAsString: String
        Timber.v("createServerException: request failed with response=$errorResponse")
        Timber.v("createServerException: status code = ${errorResponse.code}")
        if (errorResponse.code == HttpStatus.METHOD_NOT_ALLOWED.value()) {
            return ServerException(
                TormeRexApplication.getInstance().getResourceProvider().getString(
                    R.string.msg_generic_error
                )
            )
        } else if (errorResponse.code == 401) {
            Timber.w("UNAUTHORIZED " + errorResponse + " invalidate token")
            accountManager.invalidateAuthToken()
            return UnauthorizedException("Token Invalid")
        } else {
            val gson: Gson
            gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateDeserializer())
                .create()
            try {
                // peekBody copies the body without consuming it, so the response can still be read
                // and closed by the caller. If that copy fails, the body itself is read as a last
                // attempt.
                responseAsString = errorResponse.peekBody(Long.MAX_VALUE).source().buffer().readUtf8()
            } catch (e: IOException) {
                Timber.e(e, "createServerException: error while parsing JSON using Okio -> try classic")
                try {
                    responseAsString = errorResponse.body!!.string()
                } catch (e1: IOException) {
                    Timber.e(e1, "createServerException: error while parsing JSON")
                    return ServerException(
                        TormeRexApplication.getInstance().getResourceProvider().getString(
                            R.string.error_msg_cant_parse
                        )
                    )
                }
            }
            Timber.v("createServerException: response body = $responseAsString")
            try {
                // Gson returns null for an empty body, which falls through to the cannot-parse
                // message below.
                val errorResponseData = gson.fromJson(responseAsString, ComplexErrorData::class.java)
                Timber.d("createServerException: error response = $errorResponseData")
                if (errorResponseData != null) {
                    if (errorResponseData.error != null) {
                        // Fields are tried in the order error, message, errors, and the first one
                        // present wins. A 409 whose error mentions Access Forbidden is reported as
                        // NotFoundException instead.
                        if (errorResponse.code == HttpStatus.CONFLICT.value() && errorResponseData.error!!
                                .contains("Access Forbidden")
                        ) {
                            return NotFoundException(errorResponseData.error)
                        }
                        return ServerException(errorResponseData.error)
                    } else if (errorResponseData.message != null) {
                        return ServerException(errorResponseData.message)
                    } else if (errorResponseData.errors != null && !errorResponseData.errors.isNullOrEmpty()) {
                        val errors: Array<ErrorData> = errorResponseData.errors!!
                        if (errors.size == 1 && errors[0]?.message != null) {
                            return ServerException(errors[0]?.message)
                        } else {
                            // Several errors are joined one per line after a leading newline; for
                            // example, messages A and B give newline, A, newline, B, newline.
                            val messageBuilder = StringBuilder("\n")
                            for (error in errors) {
                                messageBuilder.append(error?.message)
                                messageBuilder.append("\n")
                            }
                            return ServerException(messageBuilder.toString())
                        }
                    }
                }
            } catch (e: JsonParseException) {
                Timber.e(e, "createServerException: error while parsing JSON")
            }
            // Reached when the body parses but has none of the three fields, or when parsing
            // throws.
            return ServerException(
                TormeRexApplication.getInstance().getResourceProvider().getString(
                    R.string.error_msg_cant_parse
                )
            )
        }
    }

    @Throws(IOException::class)
    fun throwOnError(response: Response) {
        // intercept is declared to throw IOException, so the ServerException is wrapped and
        // travels as the cause.
        throw IOException(createServerException(response))
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A 304 Not Modified response is returned as is, with no checks.
        if (response.code != HttpURLConnection.HTTP_NOT_MODIFIED) {

            if (response.code == HttpStatus.MOVED_PERMANENTLY.value()) {
                Timber.d("MOVED_PERMANENTLY")
                // Closed before throwing because nothing downstream will receive this response to
                // close it.
                response.close()
                throw IOException(ServerException.create())
            }
            val contentType = response.headers["Content-Type"]
            if (response.isSuccessful) {
                // A missing Content-Type gives null, not false, so such successful responses pass
                // through. Only a present type that is not JSON is rejected.
                if (contentType?.contains("application/json") == false) {
                    Timber.d("RECEIVED RESPONSE THAT IS NOT JSON !!")
                    var responseBody = response.body?.string()?.lowercase()?: ""
                    // Bodies containing these markers become the unavailable-in-area exception.
                    // Any other non-JSON body becomes the server-cannot-be-reached message.
                    if (responseBody.contains("request rejected") || responseBody.contains(".vehicle-reports.example")) {
                        throw IOException(ServerException.create())
                    }
                    throw IOException(
                        ServerException(
                            TormeRexApplication.getInstance().getResourceProvider().getString(
                                R.string.error_msg_server_cannot_be_reached
                            )
                        )
                    )
                }
            } else {
                if (response.code == HttpStatus.FORBIDDEN.value()) {
                    // Forbidden responses are returned to the caller unchanged
                } else {
                    // use closes the response even though throwOnError always throws, which
                    // releases the connection.
                    response.use { throwOnError(it) }
                }
            }
        }
        return response
    }

    companion object
}
