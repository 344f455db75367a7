package com.dranonia.CarCareNetwork.api.receive

/**
 * Data class for holding favourite shops data
 * @param id id of the favourite shop
 * @param autoSet is favourite shop set automatically
 * @param compCode comp code of the shop
 */
data class FavouriteShopData(
    val id: Long,
    val autoSet: Boolean,
    val compCode: String
)
