/*
 * Turns a flow of HTTP results into a flow of EndpointConfig values named "network". Each result
 * keeps its URL, status code and method, and any exception becomes a true flag.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.utils.http.HttpConnection
import kotlinx.coroutines.flow.map

internal class NetworkStateFlow(networkFlow: kotlinx.coroutines.flow.Flow<HttpConnection.Result>) : NamedFlowSource<EndpointConfig> {
    private val flow =
        networkFlow.map {
            // `it` is HttpConnection.Result
            EndpointConfig(
                it.url,
                it.statusCode,
                it.method,
                it.exception != null,
            )
        }

    override fun asFlow(): kotlinx.coroutines.flow.Flow<EndpointConfig> = flow

    override fun getName(): String = "network"
}
