/*
 * Casts each upstream event to EventHolderBaseEvent before passing it on. A null value or any
 * other type makes the cast throw, and that ends the collection.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleTrackCollector(private val collector: FlowCollector<EventHolderBaseEvent>) :
    FlowCollector<EmitterEvent?> {
    override suspend fun emit(value: EmitterEvent?) = collector.emit(value as EventHolderBaseEvent)
}
