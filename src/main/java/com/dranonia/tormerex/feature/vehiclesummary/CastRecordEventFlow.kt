/*
 * Presents an EmitterEvent flow as an AddServiceRecordReviewEvent flow by collecting the source
 * through CastRecordEventCollector, so each collection re-collects the source.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.AddServiceRecordReviewEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CastRecordEventFlow(
    private val source: Flow<EmitterEvent>
) : Flow<AddServiceRecordReviewEvent> {
    override suspend fun collect(collector: FlowCollector<AddServiceRecordReviewEvent>) {
        // Values arrive in source order, and one non-matching event ends the collection with a
        // cast error.
        source.collect(CastRecordEventCollector(collector))
    }
}
