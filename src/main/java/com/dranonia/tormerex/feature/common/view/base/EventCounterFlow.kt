/*
 * Narrows a flow of EmitterEvent to Flow<EventCounter> by wrapping each collector in
 * EventCounterCollector, which casts every value.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.common.EventCounter
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cast flow to [EventCounter]
 */
internal class EventCounterFlow(
    private val upstream: Flow<EmitterEvent>
) : Flow<EventCounter> {

    /**
     * Each collect call collects upstream again; a value of any other type ends it with
     * ClassCastException.
     */
    override suspend fun collect(collector: FlowCollector<EventCounter>) {
        upstream.collect(
            collector = EventCounterCollector(collector)
        )
    }
}
