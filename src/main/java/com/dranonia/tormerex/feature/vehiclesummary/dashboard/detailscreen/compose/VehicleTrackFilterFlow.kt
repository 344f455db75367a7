/*
 * Wraps an EmitterEvent flow so that each collection runs through a new
 * VehicleTrackFilterCollector, and only EventHolderBaseEvent values reach the caller's collector.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VehicleTrackFilterFlow(
    private val upstream: Flow<EmitterEvent>
) : Flow<EmitterEvent> {
    
    override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
        upstream.collect(VehicleTrackFilterCollector(collector))
    }
}
