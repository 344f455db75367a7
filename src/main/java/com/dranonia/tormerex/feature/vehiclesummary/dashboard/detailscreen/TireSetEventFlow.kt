/*
 * Filters an event flow down to TireSetDetailsData values by collecting upstream through
 * TireSetEventCollector. The element type stays EmitterEvent?, although no null value passes.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TireSetEventFlow(private val upstream: Flow<EmitterEvent?>) :
    Flow<EmitterEvent?> {

    override suspend fun collect(collector: FlowCollector<EmitterEvent?>) {
        upstream.collect(TireSetEventCollector(collector))
    }
}
