/*
 * Holds a suggested shop's company name, city and state, each optional.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class SuggestedShopsItem(
    val city: String? = null,
    val companyName: String? = null,
    val state: String? = null
)
