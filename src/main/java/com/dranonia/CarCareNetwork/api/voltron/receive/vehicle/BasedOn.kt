/*
 * Lists two interval kinds; each Gson SerializedName equals its value string, so JSON and value
 * match.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.google.gson.annotations.SerializedName

enum class BasedOn(val value: String) {
    @SerializedName("DISTANCE_INTERVAL")
    DISTANCE_INTERVAL("DISTANCE_INTERVAL"),
    @SerializedName("TIME_INTERVAL")
    TIME_INTERVAL("TIME_INTERVAL"),
}
