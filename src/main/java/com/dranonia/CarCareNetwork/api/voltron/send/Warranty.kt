package com.dranonia.CarCareNetwork.api.voltron.send

/**
 * The tire set's warranty as sent to the server: a distance and a term in years.
 */
data class Warranty(
    val distance: Distance? = null,
    val years: Int? = null
)
