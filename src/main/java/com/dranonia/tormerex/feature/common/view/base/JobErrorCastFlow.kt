package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.network.job.util.JobError
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retypes the upstream as Flow<JobError>. Every upstream event must be a JobError.
 */
internal class JobErrorCastFlow(
  private val flow: Flow<EmitterEvent>
) : Flow<JobError> {

  override suspend fun collect(collector: FlowCollector<JobError>) {
    flow.collect(JobErrorCastCollector(collector))
  }
}
