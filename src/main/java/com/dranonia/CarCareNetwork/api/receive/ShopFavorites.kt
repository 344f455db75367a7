/*
 * Holds three favorite counts for a shop: added, removed and total.
 */
package com.dranonia.CarCareNetwork.api.receive

data class ShopFavorites(
    val added: Int,
    val removed: Int,
    val total: Int
)
