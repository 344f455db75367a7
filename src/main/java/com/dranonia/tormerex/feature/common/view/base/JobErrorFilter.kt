package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.network.job.util.JobErrorEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class JobErrorFilter(
  private val collector: FlowCollector<EmitterEvent>
) : FlowCollector<EmitterEvent> {

  override suspend fun emit(value: EmitterEvent) {
    // Other event types are dropped silently; JobErrorEvent events keep their order.
    if (value is JobErrorEvent) collector.emit(value)
  }
}
