/*
 * Wraps an EmitterEvent flow so each collector receives only EventHolderBaseEvent values, filtered
 * through VehicleTrackEventFilter, while the element type stays EmitterEvent.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VehicleTrackEventFlow(private val upstream: Flow<EmitterEvent>) : Flow<EmitterEvent> {
    override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
        upstream.collect(VehicleTrackEventFilter(collector))
    }
}
