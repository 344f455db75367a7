/*
 * Casts each upstream event to TireSetDetailsData before handing it on; any other type, or null,
 * makes the cast throw.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TireSetDataCollector(private val collector: FlowCollector<TireSetDetailsData>) :
    FlowCollector<EmitterEvent?> {
    override suspend fun emit(value: EmitterEvent?) = collector.emit(value as TireSetDetailsData)
}
