/*
 * Describes a shop by state, code, name and active flag, with an optional suggested shop id.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class ShopInfo(
    val state: String? = null,
    val compCode: String? = null,
    val shopName: String? = null,
    val activeShop: Boolean = false,
    val suggestedShopId: Long? = null,
)
