/*
 * Carries engine, submodel and VIN-pattern identifiers and converts them into the entities-layer
 * ServiceScheduleIdentifier through toUIObject.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.util.resources.TitleCaseFormatter

data class ServiceScheduleIdentifier(
    val engineDesignationId: Long = 0,
    val engineBaseId: Long = 0,
    val subModelName: String? = null,
    val subModelId: Long = 0,
    val vinSelectPattern: String? = null,
    val isSevere: Boolean? = null,
) {
    /**
     * Passes engineBaseId before engineDesignationId, title-cases the submodel name and does not
     * pass isSevere on.
     */
    fun toUIObject(): com.dranonia.entities.autovalue.ServiceScheduleIdentifier {
        return com.dranonia.entities.autovalue.ServiceScheduleIdentifier.createWithNames(
            engineBaseId,
            engineDesignationId,
            subModelId,
            TitleCaseFormatter.formatTitle(subModelName),
            vinSelectPattern
        )

    }
}
