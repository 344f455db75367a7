/*
 * Restricts an event flow to EventCounter items by wrapping each collector in
 * VehicleSummaryFilter.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleSummaryFlow(private val flow: Flow<EmitterEvent>) : Flow<EmitterEvent> {
  override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
    // Filtering starts only when collect runs, and each collection subscribes to the upstream
    // again.
    flow.collect(VehicleSummaryFilter(collector))
  }
}
