package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.ColorEntity

@Dao
interface AllColorsDao : BaseDao<ColorEntity> {
    @Query("SELECT * FROM ${AllColorsTable.TABLE_NAME} WHERE ${AllColorsTable.VEHICLE_ID} = :vehicleId")
    suspend fun getAllColorEntities(vehicleId: Long): List<ColorEntity>

    /**
     * Throws if any color row for this vehicle has a null name; returns an empty list when none
     * match.
     */
    suspend fun getColorNames(vehicleId: Long): List<String> = getAllColorEntities(vehicleId)
        .map { colorEntity -> colorEntity.name!! }
}
