package com.dranonia.CarCareNetwork.api.receive

/**
 * Equality and copy of this data class cover only the favorites value.
 */
data class ShopAnalytics(
    val favorites: ShopFavorites?  // may not exist
)
