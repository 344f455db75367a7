/*
 * Bundles a tire set's count, notes, flags and nested mounting, warranty, reminder and
 * specification objects.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

/**
 * Every property defaults to null, so any value left out stays null.
 */
data class TireSet (
    val id: Long? = null,
    val recordId: Long? = null,
    val numberOfTires: Int? = null,
    val notes: String? = null,
    val missingInfo: Boolean? = null,
    val tireWearChecked: Boolean? = null,
    val mountedInformation: MountedInformation? = null,
    val warranty: Warranty? = null,
    val treadLifeReminder: TreadLifeReminder? = null,
    val specifications: Specifications? = null
)
