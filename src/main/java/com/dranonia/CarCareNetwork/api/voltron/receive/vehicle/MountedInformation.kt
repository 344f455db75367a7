/*
 * Carries tire mounting details; all fields default to null, so an absent value stays distinct
 * from zero or false.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import java.util.Date

data class MountedInformation(
    val isMountedOnVehicle: Boolean? = null,
    val numberOfTiresMounted: Int? = null,
    val totalDaysOnVehicle: Int? = null,
    val distanceDriven: Distance? = null,
    val mountUnmountDate: Date? = null
)
