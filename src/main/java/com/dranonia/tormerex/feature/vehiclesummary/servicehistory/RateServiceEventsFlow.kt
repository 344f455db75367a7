/*
 * Narrows a flow of emitter events to RateServiceWebViewEvent, forwarding each event to the
 * collector in the same coroutine and completing when the source does.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.RateServiceWebViewEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RateServiceEventsFlow(
    private val source: Flow<EmitterEvent>
) : Flow<RateServiceWebViewEvent> {

    override suspend fun collect(collector: FlowCollector<RateServiceWebViewEvent>) {
        // Every event is cast to a rate service event.
        source.collect {
            // The source must carry only RateServiceWebViewEvent values; any other event makes
            // this cast throw ClassCastException, which ends the collection.
            collector.emit(it as RateServiceWebViewEvent)
        }
    }
}
