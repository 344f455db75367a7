package com.dranonia.database.room.dao

import com.dranonia.database.room.entity.ServiceShopEntity
import com.dranonia.entities.kotlin.ServiceShop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The shops found for a searched city; SearchedCityCfxShopRelDao_Impl answers them.
 */
interface SearchedCityCfxShopRelDao {
    fun observeSuggestedShops(searchedLocationId: String): Flow<List<ServiceShopEntity>>

    /** The city's suggested shops when suggested is true, else its shops tied to no vehicle. */
    fun observeServiceShops(searchedLocationId: String, suggested: Boolean): Flow<List<ServiceShop>> =
        (if (suggested) observeSuggestedShops(searchedLocationId) else observeShopsForVehicle(0, searchedLocationId))
            .map { shops -> shops.map(ServiceShopEntity::toServiceShop) }

    fun observeServiceShopsForVehicle(vehicleId: Long, searchedLocationId: String): Flow<List<ServiceShop>> =
        observeShopsForVehicle(vehicleId, searchedLocationId).map { shops -> shops.map(ServiceShopEntity::toServiceShop) }

    fun observeShopsForVehicle(vehicleId: Long, searchedLocationId: String): Flow<List<ServiceShopEntity>>
}
