/*
 * Holds an optional error and a job progress that defaults to IDLE; hasError is true exactly when
 * error is non-null.
 */
package com.dranonia.tormerex.feature.common.uimodel

import com.dranonia.tormerex.network.job.util.JobStatus

data class BaseUiModel(
    val error: Throwable?,
    val jobProgress: JobStatus.JobProgress = JobStatus.JobProgress.IDLE
) {
    val hasError = error != null

}
