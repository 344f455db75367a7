/*
 * Holds one efficiency figure in three units, each defaulting to zero.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class FuelEfficiency(
    val mpg: Double = 0.0,
    val kmpL: Double = 0.0,
    @Suppress("ComplexName")
    val Lp100km: Double = 0.0
)
