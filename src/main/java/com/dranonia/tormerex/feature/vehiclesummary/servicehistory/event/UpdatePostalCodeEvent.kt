/*
 * Emitter event carrying an optional postal code, null by default.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event

import com.dranonia.util.application.eventemitter.EmitterEvent

data class UpdatePostalCodeEvent(
    val postalCode: String? = null
): EmitterEvent
