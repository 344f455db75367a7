/*
 * Bundles a tire set's tire count, notes, tread-life reminder and warranty, plus optional user
 * record data, into one Serializable object. The secondary constructor builds it directly from a
 * TireSet.
 */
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
     * From this path, details is always null and warranty and treadLifeReminder are always built
     * as objects, so only userRecord may also be null.
     */
    constructor(tireSet: TireSet, userRecordData: UserRecordData?) : this(
        numberOfTires = tireSet.numberOfTires(),
        notes = tireSet.notes(),
        details = null,
        treadLifeReminder = TreadLifeReminder(
            reminderYears = tireSet.reminderYears(),
            reminderMiles = tireSet.reminderMiles(),
            reminderKm = tireSet.reminderKm()
        ),
        warranty = TireSetWarranty(
            warrantyYears = tireSet.warrantyYears(),
            warrantyKm = tireSet.warrantyKm(),
            warrantyMiles = tireSet.warrantyMiles()
        ),
        userRecord = userRecordData
    )
}
