package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.VehicleTrackEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

class VehicleTrackFilterCollector(
    private val downstream: FlowCollector<EmitterEvent>
) : FlowCollector<EmitterEvent> {
    
    override suspend fun emit(value: EmitterEvent) {
        // Other EmitterEvent subtypes are dropped without error. Downstream receives only
        // VehicleTrackEvent instances.
        if (value is VehicleTrackEvent) {
            downstream.emit(value)
        }
    }
}
