/*
 * Reads and observes the per-vehicle component rows in EnteredShopRels, keyed by vehicle and
 * component code.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.EnteredShopRelEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ComponentDao : BaseDao<EnteredShopRelEntity> {
    /**
     * Returns null when the vehicle has no row for that component code.
     */
    @Query("SELECT * FROM EnteredShopRels WHERE vehicleId = :vehicleId and compCode = :compCode")
    suspend fun getComponent(vehicleId: Long, compCode: String): EnteredShopRelEntity?

    @Query("SELECT * FROM EnteredShopRels WHERE vehicleId = :vehicleId order by compCode")
    fun getComponents(vehicleId: Long): Flow<List<EnteredShopRelEntity>>
}
