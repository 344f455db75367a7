/*
 * Builds the Serializable body for posting a tire set from a TireSet and optional user record
 * data.
 */
package com.dranonia.tormerex.entity.api.send

import com.dranonia.tormerex.entity.api.UserRecordData
import com.dranonia.tormerex.entity.domain.TireSet
import java.io.Serializable

/**
 * Tire set POST data
 */
data class TireSetPostData(val numberOfTires: Int, val notes: String?, val details: TireSetDetails?, val warranty: TireSetWarranty?, val treadLifeReminder: TreadLifeReminder, val userRecord: UserRecordData?) : Serializable {

    /**
     * Details are always null here, so brand, model, TINs and size are not sent. Warranty and
     * reminder are built from the set.
     */
    constructor(set: TireSet, data: UserRecordData?) : this(
        set.numberOfTires(),
        set.notes(),
        null,
        TireSetWarranty(set.warrantyYears(), set.warrantyKm(), set.warrantyMiles()),
        TreadLifeReminder(set.reminderYears(), set.reminderMiles(), set.reminderKm()),
        data)
}
