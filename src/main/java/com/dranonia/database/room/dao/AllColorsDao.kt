/*
 * Fetches a vehicle's color rows through Room and reduces them to their color names.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.AllColorsEntity

@Dao
interface AllColorsDao : BaseDao<AllColorsEntity> {
    @Query("SELECT * FROM ${AllColorsTable.TABLE_NAME} WHERE ${AllColorsTable.VEHICLE_ID} = :vehicleId")
    suspend fun getColorsForVehicle(vehicleId: Long): List<AllColorsEntity>

    /**
     * Throws a NullPointerException if any matching row has a null colorName.
     */
    suspend fun getColorNames(vehicleId: Long): List<String> = getColorsForVehicle(vehicleId)
        .map { colorEntity -> colorEntity.colorName!! }
}
