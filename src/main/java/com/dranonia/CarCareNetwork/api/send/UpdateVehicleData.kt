/*
 * Carries an optional odometer reading and optional service records, each pairing an oil or
 * tire-rotation event with an optional date.
 */
package com.dranonia.CarCareNetwork.api.send

import java.util.ArrayList

data class UpdateVehicleData(
    val odometer: Int?,
    val service_records: ArrayList<ServiceRecordInfo>?,
) {
    data class ServiceRecordInfo (
        val event_type: Type,
        val event_date: String?
    ) {
        enum class Type {
            OIL,
            TIRE_ROTATION
        }
    }
}
