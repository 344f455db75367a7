/*
 * Request body describing the client, with a user agent that defaults to Android.
 */
package com.dranonia.CarCareNetwork.api.send

data class ClientDetails(private var userAgent: String = "Android")
