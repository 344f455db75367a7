/*
 * JSON coordinate pair whose latitude and longitude arrive as nullable strings, so callers must
 * parse them into numbers themselves.
 */
package com.dranonia.tormerex.location.places.web

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

class Location {
    @SerializedName("lat")
    @Json(name = "lat")
    var lat: String? = null

    @SerializedName("lng")
    @Json(name = "lng")
    var lng: String? = null
}
