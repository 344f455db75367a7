package com.dranonia.CarCareNetwork.api.receive

/**
 * One entry of a shop's top makes or top services; only the name is read.
 */
data class ShopTopFeatures(
    val name: String? = null
)
