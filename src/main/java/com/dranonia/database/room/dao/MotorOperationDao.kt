package com.dranonia.database.room.dao

import com.dranonia.database.room.entity.MotorOperationEntity
import kotlinx.coroutines.flow.Flow

/**
 * The service operations a record can list; MotorOperationDaoImpl answers them.
 */
interface MotorOperationDao {
    /** The operations other than the given ones, matched by id. */
    fun observeOperationsExcluding(operations: List<MotorOperationEntity>): Flow<List<MotorOperationEntity>> =
        observeOperationsNotIn(operations.mapNotNull { it.vtfId })

    suspend fun getOperationsForLatestRecord(vehicleID: Long): List<MotorOperationEntity>

    suspend fun replaceOperations(motorOperationEntities: Array<MotorOperationEntity>)

    fun observeOperationsNotIn(vtfIds: List<Long>): Flow<List<MotorOperationEntity>>
}
