/*
 * Header readers for Retrofit responses: etag defaults to empty, Content-MD5 may be null.
 */
package com.dranonia.tormerex.network.coroutineRequests

import retrofit2.Response

fun <T> Response<T>.etagOrEmpty(): String = headers()["etag"].orEmpty()

fun <T> Response<T>.contentMd5(): String? {
    return headers()["Content-MD5"]
}
