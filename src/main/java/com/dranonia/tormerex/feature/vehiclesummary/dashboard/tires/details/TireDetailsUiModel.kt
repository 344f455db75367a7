/*
 * Holds the tire details state: an optional full tire set, a warranty flag and job progress.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

import com.dranonia.entities.common.FullTireSet
import com.dranonia.tormerex.network.job.util.JobStatus

data class TireDetailsUiModel(
    val fullTireSet: FullTireSet?,
    val hasWarranty: Boolean,
    val jobProgress: JobStatus.JobProgress
)
