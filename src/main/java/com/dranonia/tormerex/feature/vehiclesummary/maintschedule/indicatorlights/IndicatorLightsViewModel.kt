/*
 * Holds indicator lights state for one vehicle, whose id the assisted factory supplies at
 * creation. On creation it starts two database collections in viewModelScope that keep the
 * schedule and the record keys current. The screen sets searchKeys to load the matching records,
 * and refreshServiceSchedule records a network fetch outcome in requestStatus. Every change goes
 * through updateState, copying the current state and replacing one field.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights

import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IndicatorLightsViewModel @AssistedInject constructor(
    @Assisted private val vehicleId: Long,
    private val vehicleDb: VehicleDatabase,
    private val garageRepo: GarageRepo
) : StateViewModel<IndicatorLightsViewState>() {

    /**
     * The assisted factory takes the vehicle id at runtime; the database and repository are
     * injected.
     */
    @AssistedInject.Factory
    interface IndicatorLightsViewModelFactory {
        fun create(vehicleId: Long): IndicatorLightsViewModel
    }

    override val mutableState: MutableStateFlow<IndicatorLightsViewState> = MutableStateFlow(IndicatorLightsViewState())

    // Setting the keys reloads the matching schedule records.
    var searchKeys: List<String> = listOf()
        set(value) {
            field = value
            // Each assignment starts a new coroutine. first() takes one snapshot of the records,
            // so later database changes show up only when the keys are set again.
            viewModelScope.launch {
                // Warning lights are the records of the normal schedule whose key was searched.
                val records = vehicleDb.getServiceScheduleRecordDao().observeScheduleRecordModels(vehicleId, false).first()
                    .filter { it.key in searchKeys }

                // The records replace serviceScheduleRecords, which buildModels turns into one row
                // per record. An empty key list gives no rows.
                updateState { current -> current.run { copy(serviceScheduleRecords = records) } }
            }
        }

    /**
     * Both collections run until viewModelScope is cancelled. Each database emission replaces its
     * field in the state.
     */
    init {
        vehicleDb.getServiceScheduleDao().observeServiceSchedule(vehicleId)
            .onEach { value -> updateState { current -> current.run { copy(serviceSchedule = value) } } }
            .launchIn(viewModelScope)
        vehicleDb.getServiceScheduleRecordDao().observeRecordKeys(vehicleId)
            .onEach { value -> updateState { current -> current.run { copy(serviceScheduleRecordsKeys = value) } } }
            .launchIn(viewModelScope)
    }

    /**
     * Uses the vehicleId passed in, not the one given at creation. It resets the status to Idle,
     * then sets Success or Failure from the fetch result.
     */
    fun refreshServiceSchedule(vehicleId: Long) {
        updateState { current -> current.run { copy(requestStatus = AsyncResult.Idle) } }
        viewModelScope.launch {
            val scheduleResult = garageRepo.fetchServiceSchedule(vehicleId)
            when (scheduleResult) {
                is Result.Success -> updateState { current -> current.run { copy(requestStatus = AsyncResult.Success(Unit)) } }
                is Result.Failure -> updateState { current -> current.run { copy(requestStatus = AsyncResult.Failure(scheduleResult.exception)) } }
            }
        }
    }
}
