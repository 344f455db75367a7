package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.network.job.util.JobErrorEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class JobErrorCastCollector(
  private val collector: FlowCollector<JobErrorEvent>
) : FlowCollector<EmitterEvent> {

  override suspend fun emit(value: EmitterEvent) {
    // Throws ClassCastException if any event other than a JobErrorEvent arrives.
    collector.emit(value as JobErrorEvent)
  }
}
