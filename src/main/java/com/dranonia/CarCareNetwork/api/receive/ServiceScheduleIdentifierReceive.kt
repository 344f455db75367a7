/*
 * Carries the engine base, engine designation and submodel ids, each defaulting to 0, and converts
 * them into a ServiceScheduleIdentifier.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.ServiceScheduleIdentifier

data class ServiceScheduleIdentifierReceive(
    private val engineBaseId: Long = 0,
    private val engineDesignationId: Long = 0,
    private val submodelId: Long = 0) {

    fun toUIObject(): ServiceScheduleIdentifier = ServiceScheduleIdentifier.create(engineBaseId, engineDesignationId, submodelId)

}
