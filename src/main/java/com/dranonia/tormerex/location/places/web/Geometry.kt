/*
 * JSON model for a place's geometry, whose "location" key maps under both Gson and Moshi.
 */
package com.dranonia.tormerex.location.places.web

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

class Geometry {
    @SerializedName("location")
    @Json(name = "location")
    var location: Location? = null
}
