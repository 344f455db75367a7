/*
 * Forwards only EventHolderBaseEvent values from an EmitterEvent stream to the wrapped collector.
 * VehicleTrackFilterFlow creates one for each collection.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

class VehicleTrackFilterCollector(
    private val downstream: FlowCollector<EmitterEvent>
) : FlowCollector<EmitterEvent> {
    
    override suspend fun emit(value: EmitterEvent) {
        // Other EmitterEvent subtypes are dropped without error. Downstream receives only
        // EventHolderBaseEvent instances.
        if (value is EventHolderBaseEvent) {
            // Suspends until downstream has handled the value, so upstream values are processed
            // one at a time and in order.
            downstream.emit(value)
        }
    }
}
