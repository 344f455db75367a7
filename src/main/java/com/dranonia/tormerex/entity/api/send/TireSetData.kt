/*
 * Converts a tire set between the domain TireSet and a Serializable API form that keeps counters
 * and flags flat and groups brand, model, TINs and size into details, warranty values into
 * warranty, and reminder values into treadLifeReminder. The secondary constructor builds the API
 * form from a TireSet, and toUIObject rebuilds a TireSet using vehicle and record ids that this
 * form does not hold.
 */
package com.dranonia.tormerex.entity.api.send

import com.dranonia.tormerex.entity.api.receive.DisplayServiceRecordData
import com.dranonia.tormerex.entity.domain.TireSet
import java.io.Serializable
import java.util.Date

data class TireSetData(val id: Long, val kmDriven: Int, val milesDriven: Int, val tireAge: Int, val totalDaysOnVehicle: Int, val isMountedOnVehicle: Boolean, val isNew: Boolean, val missingInfo: Boolean, val numberOfTires: Int, val needsChecking: Boolean, val notes: String?, val mountUnmountDate: Date?, val details: TireSetDetails?, val warranty: TireSetWarranty?, val treadLifeReminder: TreadLifeReminder?, val displayRecord: DisplayServiceRecordData?) : Serializable {

    /**
     * Every value comes from the TireSet. The size object is made only when tireSize() is
     * non-null, and displayRecord is always null on this path.
     */
    constructor(set: TireSet): this(
        set.serverId(),
        set.kmDriven(),
        set.milesDriven(),
        set.tireAge(),
        set.totalDaysOnVehicle(),
        set.isMountedOnVehicle(),
        set.isNew(),
        set.isMissingInfo(),
        set.numberOfTires(),
        set.needsChecking(),
        set.notes(),
        set.mountUnmountDate(),
        TireSetDetails(set.brand(), set.model(), TireSet.getListOfTINs(set.TINs()), set.tireSize()?.let { TireSetSizeData(it) }),
        TireSetWarranty(set.warrantyYears(), set.warrantyKm(), set.warrantyMiles()),
        TreadLifeReminder(set.reminderYears(), set.reminderMiles(), set.reminderKm()),
        null)

    /**
     * A null details or warranty gives null brand, model, TINs, size and warranty values. A
     * missing reminder falls back to 4 years, 50000 miles and 80000 km.
     */
    fun toUIObject(vehicleLo: Long, vehicleHi: Long, recordId: Long): TireSet = TireSet.create(
        vehicleLo,
        vehicleHi,
        id,
        recordId,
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
        TireSet.getCompactTINs(details?.tinNumberDetails),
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
