/*
 * Groups three Long identifiers, each defaulting to 0L when a caller omits it.
 */
package com.dranonia.CarCareNetwork.api.send

data class ServiceScheduleIdentifierSend(
    val engineBaseId: Long = 0L,
    val engineDesignationId: Long = 0L,
    val submodelId: Long = 0L
)
