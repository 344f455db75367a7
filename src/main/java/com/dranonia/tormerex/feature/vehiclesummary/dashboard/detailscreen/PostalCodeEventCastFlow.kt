/*
 * Retypes an EmitterEvent flow as an UpdatePostalCodeEvent flow by collecting the upstream through
 * PostalCodeEventCastCollector, so the upstream must emit nothing else.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.UpdatePostalCodeEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostalCodeEventCastFlow(private val upstream: Flow<EmitterEvent>) : Flow<UpdatePostalCodeEvent> {
    override suspend fun collect(collector: FlowCollector<UpdatePostalCodeEvent>) {
        // Each collect call collects the upstream anew.
        upstream.collect(PostalCodeEventCastCollector(collector))
    }
}
