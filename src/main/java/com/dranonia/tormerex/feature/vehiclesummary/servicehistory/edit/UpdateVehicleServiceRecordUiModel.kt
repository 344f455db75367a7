/*
 * Holds the job progress of a record update as one UI state.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import com.dranonia.tormerex.network.job.util.JobStatus

data class UpdateVehicleServiceRecordUiModel(val jobProgress: JobStatus.JobProgress)
