package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.common.EventCounter
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cast collector to [EventCounter]
 */
internal class EventCounterCollector(
    private val downstream: FlowCollector<EventCounter>
) : FlowCollector<EmitterEvent> {

    override suspend fun emit(value: EmitterEvent) {
        // The upstream must carry only EventCounter. Any other event throws
        // ClassCastException and ends the collection.
        downstream.emit(value as EventCounter)
    }
}
