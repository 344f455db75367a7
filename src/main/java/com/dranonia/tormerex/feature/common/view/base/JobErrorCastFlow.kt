package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.network.job.util.JobErrorEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retypes the upstream as Flow<JobErrorEvent>. Every upstream event must be a JobErrorEvent.
 */
internal class JobErrorCastFlow(
  private val flow: Flow<EmitterEvent>
) : Flow<JobErrorEvent> {

  override suspend fun collect(collector: FlowCollector<JobErrorEvent>) {
    flow.collect(JobErrorCastCollector(collector))
  }
}
