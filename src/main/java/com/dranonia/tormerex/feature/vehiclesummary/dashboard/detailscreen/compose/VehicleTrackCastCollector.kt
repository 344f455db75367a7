/*
 * Passes each upstream EmitterEvent to a downstream collector that accepts only
 * EventHolderBaseEvent.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

class VehicleTrackCastCollector(
    private val downstream: FlowCollector<EventHolderBaseEvent>
) : FlowCollector<EmitterEvent> {
    
    override suspend fun emit(value: EmitterEvent) {
        // Any other EmitterEvent subtype makes this cast throw ClassCastException, which ends the
        // collection.
        downstream.emit(value as EventHolderBaseEvent)
    }
}
