/*
 * Wraps a nullable list of TrimsItem values, which defaults to null.
 */
package com.dranonia.CarCareNetwork.api.receive

data class VehicleTrimsData(
    val trims: List<TrimsItem>? = null
)
