/*
 * Passes only UpdatePostalCodeEvent values to the wrapped collector and silently drops every other
 * EmitterEvent, keeping the EmitterEvent element type.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.UpdatePostalCodeEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

class PostalCodeEventFilter(private val downstream: FlowCollector<EmitterEvent>) : FlowCollector<EmitterEvent> {
    override suspend fun emit(value: EmitterEvent) {
        if (value is UpdatePostalCodeEvent) {
            downstream.emit(value)
        }
    }
}
