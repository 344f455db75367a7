package com.dranonia.CarCareNetwork.api.receive

/**
 * Received state information for a zip code. Every field defaults to null, so a response that
 * carries only an error message (or no state at all) still produces an object.
 */
data class StateByZipCode(
    val abbreviatedState: String? = null,
    val state: String? = null,
    val error: String? = null
)
