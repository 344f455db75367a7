/*
 * Screen state for repair costs: jobs grouped with their categories, a filtered job list and a
 * request status. By default both lists are empty and the status is loading.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.kotlin.CategoryRepairJob
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.ViewState

data class RepairCostsViewState(
    val repairJobsWithCategories: List<CategoryRepairJob> = emptyList(),
    val filteredRepairJobs: List<RepairJob> = emptyList(),
    val requestStatus: AsyncResult<Unit> = AsyncResult.Loading
) : ViewState
