/*
 * Holds a vehicle's model, brand, tins list and tire size information, all optional.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Specifications(
    val model: String? = null,
    val brand: String? = null,
    val tins: List<String>? = null,
    val tireSizeInfo: TireSizeInfo? = null
)
