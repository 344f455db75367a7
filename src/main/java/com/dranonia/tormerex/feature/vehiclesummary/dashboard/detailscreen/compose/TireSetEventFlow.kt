/*
 * Turns an EmitterEvent flow into a TireSetDetailsData flow by casting each upstream event as it
 * is collected.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TireSetEventFlow(private val upstream: Flow<EmitterEvent>) :
    Flow<TireSetDetailsData> {

    override suspend fun collect(collector: FlowCollector<TireSetDetailsData>) {
        // Nothing filters the events first, so every upstream event must be a TireSetDetailsData.
        upstream.collect(TireSetEventCast(collector))
    }
}
