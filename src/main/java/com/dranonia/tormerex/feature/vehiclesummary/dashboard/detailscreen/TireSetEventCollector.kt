/*
 * Wraps a downstream collector and forwards a value unchanged only when it is a
 * TireSetDetailsData.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the tire set events
internal class TireSetEventCollector(private val collector: FlowCollector<EmitterEvent?>) :
    FlowCollector<EmitterEvent?> {

    override suspend fun emit(value: EmitterEvent?) {
        // A null value fails the is check, so null events are dropped as well.
        if (value is TireSetDetailsData) {
            collector.emit(value)
        }
    }
}
