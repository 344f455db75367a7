/*
 * Turns an event flow into a flow of TireSetDetailsData by collecting upstream through
 * TireSetDataCollector. Every upstream value must therefore already be a TireSetDetailsData, such
 * as the output of TireSetEventFlow.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TireSetDataFlow(private val upstream: Flow<EmitterEvent?>) :
    Flow<TireSetDetailsData> {

    override suspend fun collect(collector: FlowCollector<TireSetDetailsData>) {
        upstream.collect(TireSetDataCollector(collector))
    }
}
