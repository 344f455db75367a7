package com.dranonia.database.room.dao

import com.dranonia.database.room.entity.DashboardEventEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The dashboard events of a vehicle; DashboardEventDao answers them.
 */
interface DashboardEventQueries {
    suspend fun getEventsByVehicle(vehicleId: Long): List<DashboardEventEntity>

    fun observeEventsByVehicle(vehicleId: Long): Flow<List<DashboardEventEntity>>

    /** The same events, emitted only when they change. */
    fun observeEventsByVehicleDefault(vehicleId: Long): Flow<List<DashboardEventEntity>> =
        observeEventsByVehicle(vehicleId).distinctUntilChanged()
}
