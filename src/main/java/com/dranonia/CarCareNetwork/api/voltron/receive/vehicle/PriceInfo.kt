/*
 * Holds prices per condition keyed by string, trim options and a display status, all defaulting to
 * null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class PriceInfo(
    val pricesForConditions: Map<String, PricesForConditions>? = null,
    val trimOptions: List<TrimOptionsItem>? = null,
    val displayStatus: String? = null,
)
