/*
 * Narrows an EmitterEvent flow to AddServiceRecordReviewEvent instances by collecting through
 * RecordEventFilterCollector, dropping other events without changing the declared type.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordEventFlow(
    private val source: Flow<EmitterEvent>,
) : Flow<EmitterEvent> {
    override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
        source.collect(RecordEventFilterCollector(collector))
    }
}
