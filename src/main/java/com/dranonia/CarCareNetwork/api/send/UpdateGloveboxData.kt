/*
 * Builds an outgoing update payload for a vehicle on an account by copying the Vehicle's fields
 * into mutable properties once, in the init block. The odometer reading goes into either lastOdoKm
 * or lastOdoMileage depending on the vehicle's metric flag. hbvState is filled only when the
 * caller passes updateHbv = true. toString renders every field plus the wrapped account.
 */
package com.dranonia.CarCareNetwork.api.send

import com.dranonia.entities.autovalue.ServiceScheduleIdentifier
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.entity.api.send.AccountData

class UpdateGloveboxData(accountId: Long, vehicle: Vehicle, updateHbv: Boolean) {
    var model: String?
    var serviceScheduleIdentifier: ServiceScheduleIdentifierSend?
    var nickname: String?
    var postalCode: String?
    var metric: Boolean = false
    /**
     * Only one of lastOdoMileage and lastOdoKm is set from the estimated odometer, chosen by
     * vehicle.metric() in init; the other stays null.
     */
    var lastOdoMileage: Int? = null
    var lastOdoKm: Int? = null
    var avgDistanceSource: String
    var avgDistancePerYear: Int? = null
    var notes: String?
    var licensePlate: String?
    var hbvState: String? = null
    /**
     * Wraps accountId; inside this class it is read only by toString.
     */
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
        model = vehicle.model()
        val serviceScheduleIdentifier1: ServiceScheduleIdentifier? = vehicle.serviceScheduleIdentifier()
        // Copies the engine base, engine designation and submodel ids into the send-side type; a
        // vehicle without an identifier leaves this null rather than holding an empty object.
        serviceScheduleIdentifier = if (serviceScheduleIdentifier1 != null) ServiceScheduleIdentifierSend(serviceScheduleIdentifier1.engineBaseId(), serviceScheduleIdentifier1.engineDesignationId(), serviceScheduleIdentifier1.submodelId()) else null
        nickname = vehicle.nickname()
        postalCode = vehicle.postalCode()
        metric = vehicle.metric()
        // Example: metric true with an estimated odometer of 42000 gives lastOdoKm = 42000 and
        // lastOdoMileage = null.
        if (vehicle.metric()) {
            lastOdoKm = vehicle.estimatedCurrentOdometer()
        } else {
            lastOdoMileage = vehicle.estimatedCurrentOdometer()
        }
        // The source is sent as the string form of avgMileageSource(), so a change to that value's
        // toString changes the payload.
        avgDistanceSource = vehicle.avgMileageSource().toString()
        avgDistancePerYear = vehicle.avgMileagePerYear()
        notes = vehicle.notes()
        licensePlate = vehicle.licensePlate()
        if (updateHbv) {
            // Maps the boolean to one of two fixed strings, e.g. hbvEnabled() false gives
            // "DISABLED_BY_USER".
            hbvState = if (vehicle.hbvEnabled()) "ENABLED_BY_USER" else "DISABLED_BY_USER"
        }
    }
}
