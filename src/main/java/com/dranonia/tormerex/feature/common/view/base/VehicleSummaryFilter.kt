/*
 * Forwards only EventCounter events to the wrapped collector and drops all others.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.common.EventCounter
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleSummaryFilter(
  private val collector: FlowCollector<EmitterEvent>
) : FlowCollector<EmitterEvent> {

  override suspend fun emit(value: EmitterEvent) {
    // Dropped events leave no trace; matching ones pass on unchanged and in order.
    if (value is EventCounter) collector.emit(value)
  }
}
