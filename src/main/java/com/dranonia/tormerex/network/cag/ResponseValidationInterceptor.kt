package com.dranonia.tormerex.network.cag

import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.error.UnauthorizedException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Every failure this class raises is an IOException whose cause carries the real error, so callers
 * must unwrap e.cause. Among unsuccessful responses, only 301, 401 and 500 are converted; other
 * error codes are returned unchanged.
 */
class ResponseValidationInterceptor : Interceptor {
    companion object

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        val response: Response = chain.proceed(request)
        /**
         * Verify the content-type header to make sure the response is coming from the server
         * hosting the app API. All endpoints of that API are expected to respond with a header
         * containing content-type: application/json.
         */
        if (response.isSuccessful) { /** proceed validating response because it is successful **/
            val contentTypeHeader: String? = response.header("Content-Type")
            if (contentTypeHeader != null) { /** we have a content-type header to check **/
                // contains rather than equals, so a value with parameters such as ";
                // charset=utf-8" still passes.
                if (!contentTypeHeader.contains("application/json")) { /* success hit from a non-API server */

                    /* if content type is not json we will inspect the body for specific keywords */
                    var body = response.body?.let { response.peekBody(Long.MAX_VALUE).string() }
                    // Lowercased so the keyword match ignores case; a missing body becomes "" and
                    // matches nothing.
                    body = body?.lowercase() ?: ""

                    if (body.contains("request rejected") || body.contains(".autoreport.example")) {
                        response.close()
                        throw IOException(ServerException.create())
                    }
                }
            }
        } else { /** check for expected codes that need special returns **/
            if (response.code == 301) { /* area specific url notification */
                Timber.d("MOVED_PERMANENTLY")
                response.close()
                throw IOException(ServerException.create())
            } else if (response.code == 401) {
                response.close()
                throw IOException(UnauthorizedException("Token Invalid"))
            } else if (response.code == 500) {
                response.close()
                throw IOException(ServerException("Server Error"))
            }
        }
        return response
    }
}
