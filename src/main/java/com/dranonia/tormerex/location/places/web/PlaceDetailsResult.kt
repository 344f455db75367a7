/*
 * Details response where the JSON "result" object lands in resultDetails and status maps by name.
 */
package com.dranonia.tormerex.location.places.web

import com.squareup.moshi.Json

class PlaceDetailsResult {
    @Json(name = "result")
    var resultDetails: ResultDetails? = null
    var status: String? = null
}
