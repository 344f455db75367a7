/*
 * Narrows each EmitterEvent to UpdatePostalCodeEvent and passes it on to the wrapped collector.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.UpdatePostalCodeEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

class PostalCodeEventCastCollector(private val downstream: FlowCollector<UpdatePostalCodeEvent>) :
    FlowCollector<EmitterEvent> {
    override suspend fun emit(value: EmitterEvent) {
        // A value of any other type makes this cast throw ClassCastException, which ends
        // collection.
        downstream.emit(value as UpdatePostalCodeEvent)
    }
}
