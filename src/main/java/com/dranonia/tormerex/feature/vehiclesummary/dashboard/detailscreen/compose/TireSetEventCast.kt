/*
 * Lets a TireSetDetailsData collector accept any value type by casting each value on the way in.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import kotlinx.coroutines.flow.FlowCollector

internal class TireSetEventCast<T>(private val collector: FlowCollector<TireSetDetailsData>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException here.
        collector.emit(value as TireSetDetailsData)
    }
}
