package com.dranonia.CarCareNetwork.api.send

import com.dranonia.CarCareNetwork.api.UserRecordData
import com.dranonia.entities.autovalue.TireSet

import java.io.Serializable

data class TireSetPostData(
    val numberOfTires: Int,
    val notes: String?,
    val details: TireSetDetails?,
    val warranty: TireSetWarranty?,
    val treadLifeReminder: TreadLifeReminder,
    val userRecord: UserRecordData?
) : Serializable {
    /**
     * Builds the payload from a TireSet. Details is always null here, and warranty and
     * treadLifeReminder are always non-null objects, though warranty fields may still be null.
     */
    constructor(tireSet: TireSet, userRecordData: UserRecordData?) : this(
        numberOfTires = tireSet.n(),
        notes = tireSet.h(),
        details = null,
        treadLifeReminder = TreadLifeReminder(
            reminderYears = tireSet.t(),
            reminderMiles = tireSet.k(),
            reminderKm = tireSet.o()
        ),
        warranty = TireSetWarranty(
            warrantyYears = tireSet.j(),
            warrantyKm = tireSet.y(),
            warrantyMiles = tireSet.u()
        ),
        userRecord = userRecordData
    )
}
