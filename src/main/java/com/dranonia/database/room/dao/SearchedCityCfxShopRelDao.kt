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

    /**
     * The shops the suggested-shops search (FindShopsGetJob for every type but Dranonia) stored for the city; with
     * nonDranoniaOnly, only those outside the network (inactive).
     */
    fun observeServiceShops(searchedLocationId: String, nonDranoniaOnly: Boolean): Flow<List<ServiceShop>> =
        observeSuggestedShops(searchedLocationId)
            .map { shops -> shops.filter { !nonDranoniaOnly || it.isActive != true }.map(ServiceShopEntity::toServiceShop) }

    fun observeServiceShopsForVehicle(vehicleId: Long, searchedLocationId: String): Flow<List<ServiceShop>> =
        observeShopsForVehicle(vehicleId, searchedLocationId).map { shops -> shops.map(ServiceShopEntity::toServiceShop) }

    fun observeShopsForVehicle(vehicleId: Long, searchedLocationId: String): Flow<List<ServiceShopEntity>>
}
