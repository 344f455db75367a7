/*
 * Reads a vehicle's service schedule records through Room in three ways: as a live set of distinct
 * keys, as a live list filtered by the severe flag and sorted by key, or once for a chosen set of
 * keys. The list queries have wrappers that convert entities with toAutoValue, and the keyed
 * wrapper also restores the caller's key order.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.ServiceScheduleEntity
import com.dranonia.database.room.entity.ServiceScheduleRecordEntity
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
interface ServiceScheduleRecordDao : BaseDao<ServiceScheduleEntity> {
    /**
     * A key shared by several rows appears only once.
     */
    @Query("SELECT DISTINCT ${ServiceScheduleRecordTable.KEY} FROM ${ServiceScheduleRecordTable.TABLE_NAME} WHERE ${ServiceScheduleRecordTable.VEHICLE_ID} = :vehicleId")
    fun observeRecordKeys(vehicleId: Long): Flow<List<String>>

    @Query(
        "SELECT * FROM ${ServiceScheduleRecordTable.TABLE_NAME} " +
            "WHERE ${ServiceScheduleRecordTable.VEHICLE_ID} = :vehicleId " +
            "AND ${ServiceScheduleRecordTable.SEVERE} = :severe " +
            "ORDER BY ${ServiceScheduleRecordTable.KEY}"
    )
    fun observeScheduleRecords(vehicleId: Long, severe: Boolean): Flow<List<ServiceScheduleRecordEntity>>

    /**
     * The mapping runs on every emission, so each table change yields a freshly converted list.
     */
    fun observeScheduleRecordModels(vehicleId: Long, severe: Boolean): Flow<List<ServiceScheduleRecordModel>> =
        observeScheduleRecords(vehicleId, severe).map { serviceScheduleRecordEntities ->
            serviceScheduleRecordEntities.map(ServiceScheduleRecordEntity::toAutoValue)
        }

    @Query(
        "SELECT * FROM ${ServiceScheduleRecordTable.TABLE_NAME} " +
            "WHERE ${ServiceScheduleRecordTable.VEHICLE_ID} = :vehicleId " +
            "AND ${ServiceScheduleRecordTable.KEY} IN(:keys)"
    )
    suspend fun getScheduleRecordsByKeys(vehicleId: Long, keys: List<String>): List<ServiceScheduleRecordEntity>

    suspend fun getScheduleRecordModelsByKeys(
        vehicleId: Long,
        keys: List<String>
    ): List<ServiceScheduleRecordModel> {
        // Results follow the order of the requested keys.
        val keysMap = keys.withIndex().associate { it.value to it.index }
        return getScheduleRecordsByKeys(vehicleId, keys)
            .sortedBy { keysMap[it.key!!] }
            .map(ServiceScheduleRecordEntity::toAutoValue)
    }
}
