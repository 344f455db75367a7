/*
 * Exposes one vehicle's stored service schedule as a database flow and runs a network refresh
 * whose outcome is kept in the view state. The two are separate: the observed flow carries the
 * schedule, and requestStatus only says how the last fetch went.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule

import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.ServiceScheduleModel
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ServiceScheduleViewModel(
    private val vehicleDb: VehicleDatabase,
    private val garageRepo: GarageRepo,
) : StateViewModel<ServiceScheduleViewState>() {

    override val mutableState: MutableStateFlow<ServiceScheduleViewState> = MutableStateFlow(ServiceScheduleViewState())

    fun observeServiceSchedule(vehicleId: Long): Flow<ServiceScheduleModel?> =
        vehicleDb.getServiceScheduleDao().observeServiceSchedule(vehicleId)

    fun refreshServiceSchedule(vehicleId: Long) {
        // Resetting to Idle before the fetch clears an earlier Success or Failure while the new
        // request runs. Before any refresh, the state is still the default Loading.
        updateState { current -> current.run { copy(requestStatus = AsyncResult.Idle) } }
        viewModelScope.launch {
            val scheduleResult = garageRepo.fetchServiceSchedule(vehicleId)
            // Each result branch copies the current state, so only requestStatus changes and other
            // fields are kept.
            when (scheduleResult) {
                is Result.Success -> updateState { current -> current.run { copy(requestStatus = AsyncResult.Success(Unit)) } }
                is Result.Failure -> updateState { current -> current.run { copy(requestStatus = AsyncResult.Failure(scheduleResult.exception)) } }
            }
        }
    }
}
