/*
 * Backs the trim-level screen: it exposes a vehicle's stored trim levels as a database flow and
 * reports the progress of a service-schedule fetch through one TrimLevelViewState held in
 * mutableState. Choosing a trim hands the vehicle and trim to the update use case. It then waits
 * until the vehicle row's schedule identifier shows that trim, and only then calls
 * refreshServiceSchedule, whose repository result becomes the request status.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels

import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TrimLevelViewModel(
    private val vehicleDb: VehicleDatabase,
    private val garageRepo: GarageRepo,
    private val updateServiceScheduleIdentifierUseCase: UpdateServiceScheduleIdentifierUseCase
) : StateViewModel<TrimLevelViewState>() {
    /**
     * Reads straight from the database, so collectors get a new list whenever this vehicle's trim
     * rows change.
     */
    fun getTrimLevels(vehicleId: Long): Flow<List<TrimLevel>> {
        return vehicleDb.getTrimLevelDao().getTrimLevelsFlow(vehicleId)
    }

    fun refreshServiceSchedule(vehicleId: Long) {
        updateState { current -> current.run {
            // The status drops to Idle before the request starts and becomes Success or Failure
            // once the repository answers; the default Loading applies only until the first
            // refresh.
            withRequestStatus(AsyncResult.Idle)
        } }
        viewModelScope.launch {
            when (val result = garageRepo.fetchServiceSchedule(vehicleId)) {
                is Result.Success -> {
                    updateState { current -> current.run {
                        withRequestStatus(AsyncResult.Success(Unit))
                    } }
                }
                is Result.Failure -> {
                    updateState { current -> current.run {
                        withRequestStatus(AsyncResult.Failure(result.exception))
                    } }
                }
            }
        }
    }

    fun updateServiceSchedule(vehicle: Vehicle, trimLevel: TrimLevel) {
        updateServiceScheduleIdentifierUseCase.updateServiceScheduleIdentifier(vehicle, trimLevel)
        // The update stores the vehicle once the server has taken the trim; then the schedule for
        // that trim is fetched.
        viewModelScope.launch {
            // first suspends until an emitted row carries the chosen trim's submodelId and skips
            // rows for other trims; if the flow ends without a match, it throws instead of
            // refreshing.
            vehicleDb.getVehicleDao().getVehicleEntityFlow(vehicle.id())
                .first { it?.serviceScheduleIdentifier?.submodelId == trimLevel.submodelId() }
            refreshServiceSchedule(vehicle.id())
        }
    }

    override val mutableState = MutableStateFlow(TrimLevelViewState())
}
