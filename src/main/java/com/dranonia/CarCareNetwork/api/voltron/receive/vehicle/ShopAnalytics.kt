/*
 * Wraps one analytics entry whose favorites counts may be absent.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class ShopAnalytics(
    val favorites: ShopFavorites?
)
