/*
 * Carries the optional fields of an add-tires request.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class AddTiresRequestData(
    val numberOfTires: Int? = null,
    val tranDate: String?, 
    val treadLifeReminder: TreadLifeReminder? = null,
    val warranty: Warranty? = null,
    val tireWearChecked: Boolean? = null,
    val notes: String? = null,
    val specifications: Specifications? = null
)
