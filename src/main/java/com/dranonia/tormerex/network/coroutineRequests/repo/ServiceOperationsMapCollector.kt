/*
 * Turns each emitted list of MotorOperationEntity into MotorOperation values with toMotorOperation
 * and passes the new list downstream. Order and size are kept, and an empty list is forwarded as
 * an empty list.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo

import com.dranonia.database.room.entity.MotorOperationEntity
import com.dranonia.entities.autovalue.MotorOperation
import kotlinx.coroutines.flow.FlowCollector

class ServiceOperationsMapCollector(
    private val collector: FlowCollector<List<MotorOperation>>,
) : FlowCollector<List<MotorOperationEntity>> {

    override suspend fun emit(value: List<MotorOperationEntity>) {
        collector.emit(value.map(transform = { it.toMotorOperation() }))
    }
}
