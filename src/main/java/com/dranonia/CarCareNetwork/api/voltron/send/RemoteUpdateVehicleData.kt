/*
 * Carries a set of vehicle attributes, such as registration, odometer, tracking flags,
 * specification and nickname, as one immutable value where every attribute is optional.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Distance
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Specification
import com.dranonia.entities.common.type.OdometerSourceType

/**
 * Every property is a nullable val that defaults to null, so callers set only the fields they have
 * by named arguments and derive changed copies with copy(). Nothing here validates date strings or
 * keeps lastOdoKm and lastOdoMileage consistent with each other or with metric.
 */
data class RemoteUpdateVehicleData(

    val numberOfServiceRecords: Int? = null,

    val numberOfRecallRecords: Int? = null,

    val notes: String? = null,

    val lastRegistrationState: String? = null,

    val lastRegistrationDate: String? = null,

    val lastOwnershipDate: String? = null,

    val postalCode: String? = null,

    val lastOdoSource: String? = null,

    val safetyTrackingDisabled: Boolean? = null,

    val specification: Specification? = null,

    val avgDistancePerYear: Distance? = null,

    val lastOdoDate: String? = null,

    val lastOdoKm: Int? = null,

    val schedule: String? = null,

    val emissionTrackingDisabled: Boolean? = null,

    val licensePlateAndState: String? = null,

    val avgDistanceSource: OdometerSourceType? = null,

    val metric: Boolean? = null,

    val hbvState: String? = null,

    val nickname: String? = null,

    val lastOdoMileage: Int? = null,

    val changeOfOwnership: String? = null,

    val lastRegistrationExpireDate: String? = null
)
