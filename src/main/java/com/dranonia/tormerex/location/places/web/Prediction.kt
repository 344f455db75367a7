/*
 * One autocomplete suggestion: display text plus the place_id that the details request takes.
 */
package com.dranonia.tormerex.location.places.web

import com.squareup.moshi.Json

class Prediction {
    @Json(name = "place_id")
    var placeId: String? = null

    @Json(name = "description")
    var description: String? = null
}
