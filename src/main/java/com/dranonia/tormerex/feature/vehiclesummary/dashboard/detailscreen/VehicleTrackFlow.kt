/*
 * Turns an event flow into a flow of EventHolderBaseEvent by collecting upstream through
 * VehicleTrackCollector. Nothing is filtered, so the upstream must emit only that type.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleTrackFlow(private val upstream: Flow<EmitterEvent?>) :
    Flow<EventHolderBaseEvent> {
    override suspend fun collect(collector: FlowCollector<EventHolderBaseEvent>) {
        upstream.collect(VehicleTrackCollector(collector))
    }
}
