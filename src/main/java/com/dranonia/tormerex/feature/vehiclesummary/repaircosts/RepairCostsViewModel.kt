/*
 * Holds a RepairCostsViewState for one vehicle, fed by two database flows and a network refresh.
 * The init block subscribes to the category repair jobs, and to the repair jobs combined with the
 * search query. Both are collected in viewModelScope until the view model is cleared.
 * refreshRepairJobs asks GarageRepo to fetch jobs and records the outcome in requestStatus, while
 * setSearchQuery drives the filtered list.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.network.error.ClientException
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RepairCostsViewModel @AssistedInject constructor(
    @Assisted vehicleId: Long,
    private val garageRepo: GarageRepo,
    vehicleDb: VehicleDatabase,
    private val trackingHelper: CarCareTrackingHelper,
    private val application: TormeRexApplication
) : StateViewModel<RepairCostsViewState>() {

    override val mutableState: MutableStateFlow<RepairCostsViewState> = MutableStateFlow(RepairCostsViewState())
    /**
     * Starts empty, so filteredRepairJobs stays empty until a query is set.
     */
    private val searchQueryFlow = MutableStateFlow("")

    init {
        vehicleDb.getCategoryRepairJobDao().getCategoryRepairJobs(vehicleId)
            .onEach { repairJobsWithAdjustments ->
                updateState { current -> current.run { copy(repairJobsWithCategories = repairJobsWithAdjustments) } }
            }
            .launchIn(viewModelScope)

        // combine re-runs the filter whenever either the stored jobs or the query change. An empty
        // query yields an empty list, not every job. For example, the query "brake" keeps "Brake
        // Pads" because the match ignores case.
        vehicleDb.getRepairJobDao().getRepairJobs(vehicleId)
            .combine(searchQueryFlow) { repairJobs, searchTerm ->
                if (searchTerm.isNotEmpty()) {
                    repairJobs.filter { it.name().contains(searchTerm, ignoreCase = true) }
                } else {
                    emptyList()
                }
            }
            .onEach { searchRepairJobs ->
                updateState { current -> current.run { copy(filteredRepairJobs = searchRepairJobs) } }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Resets requestStatus to Idle before launching, so observers see Idle and then Success or
     * Failure. Every failure gets the same msg_empty_repair_costs message, whatever its cause.
     * This method stores no jobs itself; the lists in the state come only from the database flows.
     * Its vehicleId is separate from the one given to the constructor.
     */
    fun refreshRepairJobs(vehicleId: Long, forceFetch: Boolean) {
        updateState { current -> current.run { copy(requestStatus = AsyncResult.Idle) } }
        viewModelScope.launch {
            when (garageRepo.fetchRepairJobs(vehicleId, forceFetch)) {
                is Result.Success -> {
                    updateState { current -> current.run { copy(requestStatus = AsyncResult.Success(Unit)) } }
                }

                is Result.Failure -> {
                    updateState { current -> current.run {
                        copy(
                            requestStatus = AsyncResult.Failure(
                                ClientException(
                                    application.baseContext.getString(R.string.msg_empty_repair_costs)
                                ))
                        )
                    } }
                }
            }
        }
    }

    fun setSearchQuery(value: String) {
        searchQueryFlow.value = value
    }

    /**
     * Lets callers pass vehicleId at creation time while the other constructor arguments are
     * injected.
     */
    @AssistedInject.Factory
    interface Factory {
        fun create(vehicleId: Long): RepairCostsViewModel
    }
}
