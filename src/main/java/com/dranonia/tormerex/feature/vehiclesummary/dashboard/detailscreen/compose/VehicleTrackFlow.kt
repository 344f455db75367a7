/*
 * Exposes an EmitterEvent flow as a flow of EventHolderBaseEvent by routing every value through
 * VehicleTrackCastCollector. It does no filtering, so a value of any other type stops collection
 * with an exception.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VehicleTrackFlow(
    private val upstream: Flow<EmitterEvent>
) : Flow<EventHolderBaseEvent> {
    
    override suspend fun collect(collector: FlowCollector<EventHolderBaseEvent>) {
        upstream.collect(VehicleTrackCastCollector(collector))
    }
}
