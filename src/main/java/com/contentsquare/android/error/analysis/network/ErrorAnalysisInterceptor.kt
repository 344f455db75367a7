package com.contentsquare.android.error.analysis.network

import com.contentsquare.android.Contentsquare
import okhttp3.Interceptor
import okhttp3.Response

/** Passes each request on and reports the ones that fail (HTTP 400 and up) to Contentsquare, without the query. */
class ErrorAnalysisInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code >= 400) {
            Contentsquare.recordApiError(request.method, request.url.newBuilder().query(null).build().toString(), response.code)
        }
        return response
    }
}
