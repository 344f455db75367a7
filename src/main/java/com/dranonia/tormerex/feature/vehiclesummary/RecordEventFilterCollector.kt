/*
 * Passes downstream only AddServiceRecordReviewEvent instances while keeping the EmitterEvent
 * type; RecordEventFlow uses it, so a following CastRecordEventFlow can cast every survivor
 * without failing.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.AddServiceRecordReviewEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

class RecordEventFilterCollector(
    private val downstream: FlowCollector<EmitterEvent>
) : FlowCollector<EmitterEvent> {
    override suspend fun emit(value: EmitterEvent) {
        if (value is AddServiceRecordReviewEvent) {
            downstream.emit(value)
        }
    }
}
