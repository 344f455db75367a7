/*
 * Client info whose user agent defaults to Android when omitted.
 */
package com.dranonia.tormerex.entity.api.send

data class ClientDetails(val userAgent: String = "Android")
