package com.dranonia.tormerex.network.coroutineRequests.network

import com.dranonia.tormerex.network.coroutineRequests.contentMd5
import retrofit2.Response

// Content-MD5 header of the head request's response, or null without a head request
suspend fun md5Request(headRequest: (suspend () -> Response<Void>)?): String? {
    // The header is read whatever the status code, so a response lacking it also gives null.
    return headRequest?.invoke()?.let { it.contentMd5() }
}
