/*
 * Converts a tire set between the local TireSet entity and a Serializable form. The secondary
 * constructor builds it from a TireSet. It groups brand, model, TINs and size into details, and
 * puts the warranty and reminder values into their own objects. toUIObject reverses this, taking
 * the local ids that this form does not carry.
 */
package com.dranonia.CarCareNetwork.api.send

import com.dranonia.CarCareNetwork.api.receive.DisplayServiceRecordData
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.model.TireSize

import java.io.Serializable
import java.util.Date

data class TireSetData(
    val id: Long,
    val kmDriven: Int,
    val milesDriven: Int,
    val tireAge: Int,
    val totalDaysOnVehicle: Int,
    val isMountedOnVehicle: Boolean,
    val isNew: Boolean,
    val missingInfo: Boolean,
    val numberOfTires: Int,
    val needsChecking: Boolean,
    val notes: String?,
    val mountUnmountDate: Date?,
    val details: TireSetDetails?,
    val warranty: TireSetWarranty?,
    val treadLifeReminder: TreadLifeReminder?,
    val displayRecord: DisplayServiceRecordData?
) : Serializable {

    /**
     * id takes the entity's server id. The semicolon-joined TIN string is split into an array.
     * displayRecord is always null here.
     */
    constructor(tireSet: TireSet) : this(
        tireSet.serverId(),
        tireSet.kmDriven(),
        tireSet.milesDriven(),
        tireSet.tireAge(),
        tireSet.totalDaysOnVehicle(),
        tireSet.isMountedOnVehicle(),
        tireSet.isNew(),
        tireSet.isMissingInfo(),
        tireSet.numberOfTires(),
        tireSet.needsChecking(),
        tireSet.notes(),
        tireSet.mountUnmountDate(),
        TireSetDetails(
            tireSet.brand(),
            tireSet.model(),
            TireSet.splitSemicolon(tireSet.TINs()),
            when (tireSet.tireSize()) {
                // A TireSet without a tire size leaves tireSizeDetails null instead of wrapping
                // it.
                null -> null
                else -> TireSetSizeData(tireSet.tireSize() as TireSize)
            },
        ),
        TireSetWarranty(
            tireSet.warrantyYears(),
            tireSet.warrantyKm(),
            tireSet.warrantyMiles()
        ),
        TreadLifeReminder(
            tireSet.reminderYears(),
            tireSet.reminderMiles(),
            tireSet.reminderKm()
        ),
        null
    )

    /**
     * The caller supplies the local ids, and id becomes the server id. TINs are joined back with
     * semicolons. Missing warranty values stay null. Missing reminder values fall back to 4 years,
     * 50000 miles and 80000 km, so a null treadLifeReminder yields all three.
     */
    fun toUIObject(
        vehicleLocalId: Long,
        tireSetLocalId: Long,
        serviceRecordLocalId: Long
    ): TireSet = TireSet.create(
        vehicleLocalId,
        tireSetLocalId,
        id,
        serviceRecordLocalId,
        kmDriven,
        milesDriven,
        tireAge,
        totalDaysOnVehicle,
        isMountedOnVehicle,
        isNew,
        missingInfo,
        numberOfTires,
        needsChecking,
        details?.brand,
        details?.model,
        TireSet.joinSemicolon(details?.tinNumberDetails),
        notes,
        warranty?.warrantyYears,
        warranty?.warrantyMiles,
        warranty?.warrantyKm,
        treadLifeReminder?.reminderYears ?: 4,
        treadLifeReminder?.reminderMiles ?: 50000,
        treadLifeReminder?.reminderKm ?: 80000,
        details?.tireSizeDetails?.toUIObject(),
        mountUnmountDate
    )
}
