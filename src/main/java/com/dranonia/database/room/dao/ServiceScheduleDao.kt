/*
 * Observes the service schedule row for one vehicle as a Room Flow and maps each emission to a
 * ServiceScheduleModel for callers.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.ServiceScheduleEntity
import com.dranonia.entities.autovalue.ServiceScheduleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
interface ServiceScheduleDao : BaseDao<ServiceScheduleEntity> {
    /**
     * If several rows match, Room emits only the first; if none match, it emits null.
     */
    @Query("SELECT * FROM ${ServiceScheduleTable.TABLE_NAME} WHERE ${ServiceScheduleTable.VEHICLE_ID} = :vehicleId")
    fun observeScheduleById(vehicleId: Long): Flow<ServiceScheduleEntity?>

    /**
     * A missing row passes through as null rather than being converted.
     */
    fun observeServiceSchedule(vehicleId: Long): Flow<ServiceScheduleModel?> = observeScheduleById(vehicleId)
        .map { serviceScheduleEntity ->
            serviceScheduleEntity?.toServiceSchedule()
        }
}
