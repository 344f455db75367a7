/*
 * Wraps an emitter event flow and keeps only RateServiceWebViewEvent values, while still exposing
 * them as EmitterEvent.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.RateServiceWebViewEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeEventsFlow(
    private val source: Flow<EmitterEvent>
) : Flow<EmitterEvent> {

    override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
        // Only rate service events are passed on.
        source.collect {
            // Other events are dropped without error, so a cast to RateServiceWebViewEvent on this
            // output cannot fail.
            if (it is RateServiceWebViewEvent) collector.emit(it)
        }
    }
}
