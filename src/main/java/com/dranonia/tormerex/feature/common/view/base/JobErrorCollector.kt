package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.network.job.util.JobErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class JobErrorCollector(
  private val activity: BaseUserActivity
) : FlowCollector<JobErrorEvent> {

  override suspend fun emit(value: JobErrorEvent) {
    handleJobError(value)
  }

  private suspend fun handleJobError(error: JobErrorEvent?) {
    // Switches to the main dispatcher so handleJobError runs there, whatever context collects this
    // flow.
    withContext(Dispatchers.Main) {
      error?.let { activity.handleJobError(it) }
    }
  }
}
