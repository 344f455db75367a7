/*
 * Holds favorite counts: how many were added, how many removed, and the total.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class ShopFavorites(
    val added: Int,
    val removed: Int,
    val total: Int
)
