package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.MotorOperation

/**
 * Usage - internal Network Layer only
 * Represents motor operation data returned from server API
 * Send it to UI layer using toUIObject() method
 */
class MotorOperationData {
    /**
     * Fields keep these defaults when the response omits them. Here that is 0 for vtfId and null
     * for the strings, and toUIObject passes them to create unchanged.
     */
    var vtfId: Long = 0
    var name: String? = null
    var groupDescription: String? = null
    var subgroupDescription: String? = null
    var systemDescription: String? = null

    /**
     * Null strings print as 'null' inside the quotes, e.g. name='null'.
     */
    override fun toString(): String  = StringBuilder("MotorOperationData{")
            .append("vtfId=").append(vtfId).append(", ")
            .append("name='").append(name).append("', ")
            .append("groupDescription='").append(groupDescription).append("', ")
            .append("subgroupDescription='").append(subgroupDescription).append("', ")
            .append("systemDescription='").append(systemDescription).append("'}")
            .toString()

    /**
     * Represents Motor operation data for Upper (UI) layer usage
     * @see MotorOperation
     * @see MotorOperation.create
     */
    fun toUIObject(): MotorOperation =
        MotorOperation.createFull(vtfId, name, groupDescription, subgroupDescription, systemDescription)
}
