package com.dranonia.database.room.dao

import com.dranonia.database.room.entity.DashboardEventEntity
import kotlinx.coroutines.flow.Flow

/**
 * The dashboard events of a vehicle; DashboardEventDao answers them.
 */
interface DashboardEventQueries {
    suspend fun getEventsByVehicle(vehicleId: Long): List<DashboardEventEntity>

    fun observeEventsByVehicle(vehicleId: Long): Flow<List<DashboardEventEntity>>
}
