/*
 * Holds two integer prices, fsboPrice and wholesalePrice, each defaulting to 0.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class PricesForConditions(
    val fsboPrice: Int = 0,
    val wholesalePrice: Int = 0,
)
