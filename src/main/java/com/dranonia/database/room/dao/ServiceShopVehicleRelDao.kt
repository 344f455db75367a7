/*
 * Room DAO that joins service shops to their per-vehicle relation rows and exposes three lists,
 * each filtered by a relation type ('Recent', 'Favorite' or 'CoBranding') and ordered by relation
 * date with the newest first. The abstract query methods return Flows of entities that Room
 * re-runs when the queried tables change. The public wrappers pass those Flows through
 * distinctUntilChanged and convert each entity to a ServiceShop with toServiceShop.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.ServiceShopEntity
import com.dranonia.database.room.entity.ServiceShopVehicleRelEntity
import com.dranonia.entities.kotlin.ServiceShop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Dao
abstract class ServiceShopVehicleRelDao : BaseDao<ServiceShopVehicleRelEntity> {

    /**
     * Each row carries every shop column plus the relation's favorite flag, and only rows with
     * this vehicle's id and a 'Recent' type are kept. SQLite returns an empty list for a limit of
     * 0 and treats a negative limit as no cap.
     */
    @Query("""
        SELECT ss.*, svr.favorite
        FROM ${ServiceShopEntity.TABLE_NAME} ss
        INNER JOIN ${ServiceShopVehicleRelEntity.TABLE_NAME} svr
            ON ss.${ServiceShopEntity.COL_SHOP_ID} = svr.${ServiceShopVehicleRelEntity.COL_SHOP_ID}
        WHERE svr.${ServiceShopVehicleRelEntity.COL_VEHICLE_ID} = :vehicleId
            AND rel_type = 'Recent'
        ORDER BY svr.${ServiceShopVehicleRelEntity.COL_REL_DATE} DESC
        LIMIT :limit
        """,
    )
    abstract fun getRecentRels(vehicleId: Long, limit: Int): Flow<List<ServiceShopEntity>>

    @Query("""
        SELECT ss.*, svr.favorite
        FROM ${ServiceShopEntity.TABLE_NAME} ss
        INNER JOIN ${ServiceShopVehicleRelEntity.TABLE_NAME} svr
            ON ss.${ServiceShopEntity.COL_SHOP_ID} = svr.${ServiceShopVehicleRelEntity.COL_SHOP_ID}
        WHERE svr.${ServiceShopVehicleRelEntity.COL_VEHICLE_ID} = :vehicleId
            AND rel_type = 'Favorite'
        ORDER BY svr.${ServiceShopVehicleRelEntity.COL_REL_DATE} DESC
        """,
    )
    abstract fun getFavoriteRels(vehicleId: Long): Flow<List<ServiceShopEntity>>

    /**
     * LIMIT 1 means the List returned here holds at most one shop, the one whose co-branding
     * relation is the newest.
     */
    @Query("""
        SELECT ss.*, svr.favorite
        FROM ${ServiceShopEntity.TABLE_NAME} ss
        INNER JOIN ${ServiceShopVehicleRelEntity.TABLE_NAME} svr
            ON ss.${ServiceShopEntity.COL_SHOP_ID} = svr.${ServiceShopVehicleRelEntity.COL_SHOP_ID}
        WHERE svr.${ServiceShopVehicleRelEntity.COL_VEHICLE_ID} = :vehicleId
            AND rel_type = 'CoBranding'
        ORDER BY svr.${ServiceShopVehicleRelEntity.COL_REL_DATE} DESC
        LIMIT 1
        """,
    )
    abstract fun getCoBrandedShops(vehicleId: Long): Flow<List<ServiceShopEntity>>

    fun getRecentShops(
        vehicleId: Long,
        limit: Int,
    ): Flow<List<ServiceShop>> {
        // Room can emit an identical list again when either joined table changes.
        // distinctUntilChanged compares these lists by equality and drops the repeats before the
        // per-item conversion runs.
        return getRecentRels(vehicleId, limit).distinctUntilChanged().map { it.map { shop -> shop.toServiceShop() } }
    }

    fun getFavoriteShops(vehicleId: Long): Flow<List<ServiceShop>> {
        return getFavoriteRels(vehicleId).distinctUntilChanged().map { it.map { shop -> shop.toServiceShop() } }
    }

    fun getCoBrandingShops(vehicleId: Long): Flow<List<ServiceShop>> {
        return getCoBrandedShops(vehicleId).distinctUntilChanged().map { it.map { shop -> shop.toServiceShop() } }
    }

}
