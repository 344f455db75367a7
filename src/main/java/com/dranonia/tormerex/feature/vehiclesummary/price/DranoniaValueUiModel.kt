/*
 * Pairs a job's status with whether it came from an update or a save request.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price

import com.dranonia.tormerex.network.job.util.JobStatus

data class DranoniaValueUiModel(
    val jobStatus: JobStatus,
    val requestType: RequestType
) {
    enum class RequestType { UPDATE, SAVE }
}
