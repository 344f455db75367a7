/*
 * Serializable holder of required reminder thresholds in years, miles and kilometres.
 */
package com.dranonia.tormerex.entity.api.send

import java.io.Serializable

data class TreadLifeReminder (
    val reminderYears: Int,
    val reminderMiles: Int,
    val reminderKm: Int
) : Serializable
