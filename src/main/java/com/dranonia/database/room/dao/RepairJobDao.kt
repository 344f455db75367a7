/*
 * Exposes a vehicle's repair jobs as a Room Flow and converts each emitted entity list into
 * RepairJob values, re-emitting whenever the queried table changes.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.RepairJobEntity
import com.dranonia.entities.autovalue.RepairJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
interface RepairJobDao : BaseDao<RepairJobEntity> {
    @Query("SELECT * FROM ${RepairJobTable.TABLE_NAME} WHERE ${RepairJobTable.VEHICLE_ID} = :vehicleId")
    fun getRepairJobsByVehicle(vehicleId: Long): Flow<List<RepairJobEntity>>

    /**
     * When no rows match, this emits an empty list rather than null.
     */
    fun getRepairJobs(vehicleId: Long): Flow<List<RepairJob>> = getRepairJobsByVehicle(vehicleId)
        .map { repairJobEntities -> repairJobEntities.map(RepairJobEntity::toRepairJob) }
}
