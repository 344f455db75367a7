package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.network.job.util.JobError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class JobErrorCollector(
  private val activity: BaseUserActivity
) : FlowCollector<JobError> {

  override suspend fun emit(value: JobError) {
    handleJobError(value)
  }

  private suspend fun handleJobError(error: JobError?) {
    // Switches to the main dispatcher so showJobError runs there, whatever context collects this
    // flow.
    withContext(Dispatchers.Main) {
      error?.let { activity.showJobError(it) }
    }
  }
}
