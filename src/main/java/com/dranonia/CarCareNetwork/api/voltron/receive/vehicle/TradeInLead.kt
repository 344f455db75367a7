/*
 * Eligibility defaults to false, while the token defaults to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class TradeInLead (
    val isEligible: Boolean = false,
    val token: String? = null
)
