/*
 * Wraps a collector and forwards only TireSetDetailsData values to it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import kotlinx.coroutines.flow.FlowCollector

internal class EmitterEventFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other value is dropped silently, because the when has no else branch.
        when (value) {
            is TireSetDetailsData -> collector.emit(value)
        }
    }
}
