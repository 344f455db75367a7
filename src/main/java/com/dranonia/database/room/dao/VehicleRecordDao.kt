/*
 * Declares four abstract record queries, each scoped by vehicle id: one suspending lookup of a
 * single nullable record and three Flow streams.
 */
package com.dranonia.database.room.dao

import com.dranonia.database.room.entity.VehicleRecordEntity
import com.dranonia.entities.common.type.VehicleRecordType
import kotlinx.coroutines.flow.Flow

/**
 * A vehicle's records; VehicleRecordDaoImpl answers them.
 */
abstract class VehicleRecordDao {
    abstract suspend fun findLatestOwnRecord(vehicleId: Long, type: VehicleRecordType): VehicleRecordEntity?

    abstract fun observeEligibleRecordForReview(vehicleId: Long, type: VehicleRecordType): Flow<VehicleRecordEntity?>

    abstract fun observeRecordById(vehicleId: Long, localId: Long): Flow<VehicleRecordEntity?>

    abstract fun observeRecordsByTypes(vehicleId: Long, types: List<@JvmWildcard VehicleRecordType>): Flow<List<VehicleRecordEntity>>
}
