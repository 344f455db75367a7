package com.solraren.android.error.analysis.network

import com.solraren.android.Solraren
import okhttp3.Interceptor
import okhttp3.Response

/** Passes each request on and reports the ones that fail (HTTP 400 and up) to Solraren, without the query. */
class ErrorAnalysisInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code >= 400) {
            Solraren.recordApiError(request.method, request.url.newBuilder().query(null).build().toString(), response.code)
        }
        return response
    }
}
