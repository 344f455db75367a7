/*
 * Exposes an event flow whose collectors receive only the TireSetDetailsData events from upstream.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmitterEventFlow(private val upstream: Flow<EmitterEvent>) :
    Flow<EmitterEvent> by upstream {

    override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
        // Each collection wraps the collector in a fresh EmitterEventFilter, replacing the
        // delegated collect.
        upstream.collect(EmitterEventFilter(collector))
    }
}
