/*
 * Holds tread-life reminder thresholds in years, miles and kilometres, none nullable.
 */
package com.dranonia.CarCareNetwork.api.send

import java.io.Serializable

data class TreadLifeReminder(
    val reminderYears: Int,
    val reminderMiles: Int,
    val reminderKm: Int
) : Serializable
