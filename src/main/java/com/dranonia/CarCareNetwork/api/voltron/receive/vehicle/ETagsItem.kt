/*
 * Holds an optional eTag string for one vehicle, whose id defaults to 0.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class ETagsItem(
    val eTag: String?,
    val vehicleId: Long = 0L,
)
