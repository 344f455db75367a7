/*
 * Autocomplete response holding the prediction list and status; Moshi maps both by property name.
 */
package com.dranonia.tormerex.location.places.web

class PlaceAutocompleteResult {
    var predictions: List<Prediction>? = null
    var status: String? = null
}
