package com.dranonia.database.room.dao

import com.dranonia.database.room.entity.ServiceShopEntity
import com.dranonia.entities.kotlin.ServiceShop
import kotlinx.coroutines.flow.Flow

/**
 * The shops found for a searched city; SearchedCityCfxShopRelDao_Impl answers them.
 */
interface SearchedCityCfxShopRelDao {
    fun observeSuggestedShops(searchedLocationId: String): Flow<List<ServiceShopEntity>>

    fun observeServiceShops(searchedLocationId: String, flag: Boolean): Flow<List<ServiceShop>>

    fun observeServiceShopsForVehicle(vehicleId: Long, searchedLocationId: String): Flow<List<ServiceShop>>

    fun observeShopsForVehicle(vehicleId: Long, searchedLocationId: String): Flow<List<ServiceShopEntity>>
}
