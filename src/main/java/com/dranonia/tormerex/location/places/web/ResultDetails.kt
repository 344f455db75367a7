/*
 * Place details, holding the formatted address, geometry with coordinates and place_id, each null
 * when absent from the JSON.
 */
package com.dranonia.tormerex.location.places.web

import com.squareup.moshi.Json

class ResultDetails {
    @Json(name = "formatted_address")
    var formattedAddress: String? = null

    @Json(name = "geometry")
    var geometry: Geometry? = null

    @Json(name = "place_id")
    var placeId: String? = null
}
