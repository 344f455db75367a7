package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only EventHolderBaseEvent instances; every other EmitterEvent is dropped and never reaches
 * downstream.
 */
class VehicleTrackEventFilter(private val downstream: FlowCollector<EmitterEvent>) : FlowCollector<EmitterEvent> {
    override suspend fun emit(value: EmitterEvent) {
        if (value is EventHolderBaseEvent) {
            downstream.emit(value)
        }
    }
}
