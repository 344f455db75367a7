package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.common.ShowSnackBarEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cast flow to [ShowSnackBarEvent]
 */
internal class EventCounterFlow(
    private val upstream: Flow<EmitterEvent>
) : Flow<ShowSnackBarEvent> {

    /**
     * Each collect starts a fresh upstream collection, and every event is cast by
     * EventCounterCollector before it reaches the collector.
     */
    override suspend fun collect(collector: FlowCollector<ShowSnackBarEvent>) {
        upstream.collect(
            collector = EventCounterCollector(collector)
        )
    }
}
