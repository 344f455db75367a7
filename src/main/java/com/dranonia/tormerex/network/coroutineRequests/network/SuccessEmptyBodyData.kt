/*
 * Success marker used when a successful response has no body.
 */
package com.dranonia.tormerex.network.coroutineRequests.network

data class SuccessEmptyBodyData(val isSuccess:Boolean = true)
