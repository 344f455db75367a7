package com.dranonia.CarCareNetwork.api.send

import com.dranonia.CarCareNetwork.api.receive.DisplayServiceRecordData
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.model.TireSize

import java.io.Serializable
import java.util.Date

/**
 * Serializable, so every nested type held here must also be Serializable.
 */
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
     * Arguments are positional and follow the primary constructor's order. displayRecord is always
     * null here.
     */
    constructor(tireSet: TireSet) : this(
        tireSet.c(),
        tireSet.w(),
        tireSet.m(),
        tireSet.v(),
        tireSet.g(),
        tireSet.l(),
        tireSet.x(),
        tireSet.i(),
        tireSet.n(),
        tireSet.r(),
        tireSet.h(),
        tireSet.s(),
        TireSetDetails(
            tireSet.f(),
            tireSet.b(),
            TireSet.G(tireSet.p()),
            when (tireSet.q()) {
                // A missing size leaves tireSizeDetails null instead of building TireSetSizeData.
                null -> null
                else -> TireSetSizeData(tireSet.q() as TireSize)
            },
        ),
        TireSetWarranty(
            tireSet.j(),
            tireSet.y(),
            tireSet.u()
        ),
        TreadLifeReminder(
            tireSet.t(),
            tireSet.k(),
            tireSet.o()
        ),
        null
    )

    /**
     * Missing tread-life reminder values fall back to 4 years, 50000 miles and 80000 km. Other
     * absent details pass through as null.
     */
    fun toUIObject(
        vehicleLocalId: Long,
        tireSetLocalId: Long,
        serviceRecordLocalId: Long
    ): TireSet = TireSet.B(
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
        TireSet.F(details?.tinNumberDetails),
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
