package com.dranonia.database.room.dao

import com.dranonia.database.room.entity.ServiceShopEntity
import kotlinx.coroutines.flow.Flow

/**
 * Service shops by vehicle, comp code or name; ShopDaoImpl answers them.
 */
abstract class ServiceShopDao {
    abstract fun observeShopsByVehicleId(vehicleId: Long): Flow<List<ServiceShopEntity>>

    abstract fun observeShopByCompCode(compCode: String): Flow<ServiceShopEntity?>

    abstract suspend fun getShopsByCompCode(compCode: String): List<ServiceShopEntity>

    abstract suspend fun findShopsByName(name: String): List<ServiceShopEntity>
}
