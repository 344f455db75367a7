/*
 * Wraps a flow of MotorOperationEntity lists so that collectors receive MotorOperation lists. Each
 * collect subscribes to the source and maps every list through ServiceOperationsMapCollector. An
 * exception thrown by the source or by toMotorOperation propagates to the collector.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo

import com.dranonia.database.room.entity.MotorOperationEntity
import com.dranonia.entities.autovalue.MotorOperation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceOperationsMapFlow(
    private val source: Flow<List<MotorOperationEntity>>,
) : Flow<List<MotorOperation>> {

    override suspend fun collect(collector: FlowCollector<List<MotorOperation>>) {
        source.collect(
            collector = ServiceOperationsMapCollector(collector = collector),
        )
    }
}
