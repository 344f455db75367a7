/*
 * Holds one vehicle's identifying details, nullable throughout; submodelSelected alone is non-null
 * and defaults to false when absent.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Specification(
    val driveLine: String? = null,
    val bodyTypeDescription: String? = null,
    val serviceScheduleIdentifier: ServiceScheduleIdentifier? = null,
    val year: Int? = null,
    val vin: String? = null,
    val model: String? = null,
    val make: String? = null,
    val engineInformation: String? = null,
    val submodelSelected: Boolean = false
)
