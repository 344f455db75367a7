/*
 * Holds a nullable motor operation row and converts it to MotorOperation.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.MotorOperation

data class MotorOperationEntity(
    val vtfId: Long?,
    val operationName: String?,
    val groupDescription: String?,
    val subgroupDescription: String?,
    val systemDescription: String?,
) {
    /**
     * vtfId must be set, since !! throws NullPointerException on null; the description fields pass
     * through, nulls included.
     */
    fun toMotorOperation(): MotorOperation = MotorOperation.createFull(
        vtfId!!,
        operationName,
        groupDescription,
        subgroupDescription,
        systemDescription,
    )
}
