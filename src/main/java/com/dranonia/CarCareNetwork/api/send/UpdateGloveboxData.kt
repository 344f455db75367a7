package com.dranonia.CarCareNetwork.api.send

import com.dranonia.entities.autovalue.ServiceScheduleIdentifier
import com.dranonia.entities.autovalue.Vehicle

/**
 * hbvState is filled only when updateHbv is true and otherwise stays null. Exactly one of
 * lastOdoKm or lastOdoMileage is set.
 */
class UpdateGloveboxData(accountId: Long, vehicle: Vehicle, updateHbv: Boolean) {
    var model: String?
    var serviceScheduleIdentifier: ServiceScheduleIdentifierSend?
    var nickname: String?
    var postalCode: String?
    var metric: Boolean = false
    var lastOdoMileage: Int? = null
    var lastOdoKm: Int? = null
    var avgDistanceSource: String
    var avgDistancePerYear: Int? = null
    var notes: String?
    var licensePlate: String?
    var hbvState: String? = null
    private val account = AccountData(accountId)

    override fun toString(): String {
        return "UpdateGloveboxData{"+
                ", model='" + model + '\''.toString() +
                ", serviceScheduleIdentifier=" + serviceScheduleIdentifier +
                ", nickname='" + nickname + '\''.toString() +
                ", postalCode='" + postalCode + '\''.toString() +
                ", metric=" + metric +
                ", lastOdoMileage=" + lastOdoMileage +
                ", lastOdoKm=" + lastOdoKm +
                ", avgDistanceSource='" + avgDistanceSource + '\''.toString() +
                ", avgDistancePerYear=" + avgDistancePerYear +
                ", notes='" + notes + '\''.toString() +
                ", licensePlate='" + licensePlate + '\''.toString() +
                ", hbvState='" + hbvState + '\''.toString() +
                ", account=" + account +
                '}'.toString()
    }

    init {
        model = vehicle.d()
        val serviceScheduleIdentifier1: ServiceScheduleIdentifier? = vehicle.J()
        // Wrapped in the send-side type only when the vehicle has an identifier; otherwise the
        // field stays null.
        serviceScheduleIdentifier = if (serviceScheduleIdentifier1 != null) ServiceScheduleIdentifierSend(serviceScheduleIdentifier1) else null
        nickname = vehicle.C()
        postalCode = vehicle.V()
        metric = vehicle.m()
        // The branch uses the same value stored in metric, so exactly one odometer field gets the
        // reading and the other stays null.
        if (vehicle.m()) {
            lastOdoKm = vehicle.I()
        } else {
            lastOdoMileage = vehicle.I()
        }
        avgDistanceSource = vehicle.d0().toString()
        avgDistancePerYear = vehicle.O()
        notes = vehicle.h()
        licensePlate = vehicle.D()
        // When updateHbv is false, hbvState stays null.
        if (updateHbv) {
            hbvState = if (vehicle.A()) "ENABLED_BY_USER" else "DISABLED_BY_USER"
        }
    }
}
