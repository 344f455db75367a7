/*
 * Adapts a collector of AddServiceRecordReviewEvent to accept any EmitterEvent by casting each
 * value; CastRecordEventFlow wraps collectors with it.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.AddServiceRecordReviewEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

class CastRecordEventCollector(
    private val downstream: FlowCollector<AddServiceRecordReviewEvent>
): FlowCollector<EmitterEvent> {
    override suspend fun emit(value: EmitterEvent) {
        // Any other event type throws ClassCastException here, so non-matching events must be
        // filtered out upstream.
        downstream.emit(value as AddServiceRecordReviewEvent)
    }
}
