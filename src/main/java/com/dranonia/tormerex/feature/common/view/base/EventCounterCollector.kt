package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.common.ShowSnackBarEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cast collector to [ShowSnackBarEvent]
 */
internal class EventCounterCollector(
    private val downstream: FlowCollector<ShowSnackBarEvent>
) : FlowCollector<EmitterEvent> {

    override suspend fun emit(value: EmitterEvent) {
        // The upstream must carry only ShowSnackBarEvent. Any other event throws
        // ClassCastException and ends the collection.
        downstream.emit(value as ShowSnackBarEvent)
    }
}
