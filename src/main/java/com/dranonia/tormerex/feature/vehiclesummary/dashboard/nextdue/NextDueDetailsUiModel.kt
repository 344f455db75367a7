/*
 * Carries next-due screen state: nullable vehicle, event and shop, two flags and an optional
 * error.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle

data class NextDueDetailsUiModel(
    val vehicle: Vehicle?,
    val event: DashboardEvent?,
    val serviceShop: ServiceShop?,
    val hasMoreIntervals: Boolean,
    val showProgress: Boolean,
    val error: Throwable?

) {

    /**
     * Set at construction; copy() recomputes it.
     */
    val isError = error != null

}
