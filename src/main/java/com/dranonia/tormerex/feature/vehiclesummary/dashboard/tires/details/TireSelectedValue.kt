/*
 * Emitter event pairing a tire interval type with the chosen integer value.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

import com.dranonia.util.application.eventemitter.EmitterEvent

data class TireSelectedValue(
    val intervalType: TireIntervalType,
    val value: Int
) : EmitterEvent
