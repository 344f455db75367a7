/*
 * Holds one endpoint's settings; getPath drops any query string, so "a/b?x=1" becomes "a/b".
 */
package com.contentsquare.android.sdk

internal class EndpointConfig(val endpoint: String, val delayMs: Long, val timeoutMs: Long, val isEnabled: Boolean) {
    fun getPath():String{
        return endpoint.substringBefore("?")
    }
}
