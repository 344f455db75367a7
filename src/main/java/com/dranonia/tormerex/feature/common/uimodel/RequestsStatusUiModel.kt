/*
 * Bundles a progress flag, an optional error and a job progress; hasError is true exactly when
 * error is non-null.
 */
package com.dranonia.tormerex.feature.common.uimodel

import com.dranonia.tormerex.network.job.util.JobStatus

data class RequestsStatusUiModel(
    val showProgress: Boolean,
    val error: Throwable?,
    val jobProgress: JobStatus.JobProgress
) {
    val hasError = error != null
}
