/*
 * Pairs a shop feature's description text with its numeric id.
 */
package com.dranonia.CarCareNetwork.api.receive

data class ShopFeaturesData(
    val description: String,
    val id: Int
)
