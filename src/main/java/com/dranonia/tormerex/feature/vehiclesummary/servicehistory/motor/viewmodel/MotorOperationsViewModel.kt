package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.room.entity.MotorOperationEntity
import com.dranonia.entities.autovalue.MotorOperation
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.SelectableMotorOperation
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.SelectedMotorOperations
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.uimodel.MotorOperationsUiModel
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the motor-operation picker's state: a database-backed list of operations, a text filter,
 * the subset already saved for the vehicle, and the user's selection, all exposed as flows.
 */
class MotorOperationsViewModel(
    private val vehicleRepo: VehicleRepo,
    private val vehicleDb: VehicleDatabase,
) : ViewModel() {

    /**
     * Emits the current selection after each toggle or restore; with no replay, a collector that
     * subscribes later misses earlier emissions.
     */
    private val mutableOperations = MutableSharedFlow<List<MotorOperation>>()
    val operations: SharedFlow<List<MotorOperation>> = mutableOperations

    /**
     * Rebuilt from scratch on every database emission; both the saved-operations match and the
     * text filter read from this list.
     */
    private val actionableItems = mutableListOf<ActionableItem<SelectableMotorOperation>>()

    /**
     * Items whose display name matches the current text filter.
     */
    private val mutableItemsState = MutableStateFlow<List<ActionableItem<SelectableMotorOperation>>>(listOf())
    private val itemsState: StateFlow<List<ActionableItem<SelectableMotorOperation>>> = mutableItemsState

    /**
     * Items whose display name matches an operation name saved for the vehicle's latest record.
     */
    private val mutableFilteredItems = MutableStateFlow<List<ActionableItem<SelectableMotorOperation>>>(listOf())
    private val filteredItems: StateFlow<List<ActionableItem<SelectableMotorOperation>>> = mutableFilteredItems

    /**
     * Stays absent unless the service-operations request fails.
     */
    private val mutableError = MutableStateFlow<Optional<Throwable>>(Optional.absent())
    private val error: StateFlow<Optional<Throwable>> = mutableError

    private val mutableFilter = MutableStateFlow<String>("")
    val filter: StateFlow<String> = mutableFilter

    /**
     * Assigned only in init, so reading it before init throws.
     */
    private lateinit var excludedOperations: List<MotorOperation>
    private var userRecordLocalId: Long = -1L
    private var vehicleId: Long = 0L

    // MutableList to hold selected items
    private val selectedOperations: MutableList<MotorOperation> = mutableListOf()

    /**
     * Starts as IDLE. Both the database pipeline and the network request in init write to it, so
     * whichever writes last decides the state.
     */
    private val mutableUiState = MutableStateFlow(MotorOperationsUiModel.UiState.IDLE)
    private val uiState: StateFlow<MotorOperationsUiModel.UiState> = mutableUiState

    /**
     * All four inputs are StateFlows with initial values, so a collector gets a model at once, and
     * a change to any input emits a new one.
     */
    val uiModel = combine(uiState, itemsState, filteredItems, error) { state, items, filtered, optional ->
        Timber.d("combineLatest() params: \n\t ActionableItems.size() ${items.size} \n\t \n\t Throwable: ${optional.orNull()} ")
        MotorOperationsUiModel(state, items, filtered, optional.orNull())
    }

    /**
     * Every item starts unselected, even if its operation is already in selectedOperations. Its
     * action toggles that operation in the selection.
     */
    private fun List<MotorOperation>.toActionableItems(): List<ActionableItem<SelectableMotorOperation>> =
        map { ActionableItem(SelectableMotorOperation(it, false)) { toggleOperation(it) } }

    fun setFilter(filter: String) {
        mutableFilter.value = filter
    }

    /**
     * Returns a copy, so callers can't change the internal selection through it.
     */
    fun copySelectedOperations(): ArrayList<MotorOperation> = ArrayList(selectedOperations)
    /**
     * Wraps a copy of the selection for saving; restoreState expects exactly this type back.
     */
    fun saveSelectedOperations(): Serializable =
        SelectedMotorOperations(copySelectedOperations())

    /**
     * Each call starts a new database collection and a new network request in viewModelScope.
     */
    fun init(
        operationsToExclude: List<MotorOperation>,
        userRecordLocalId: Long,
        vehicleId: Long,
        filter: String,
    ) {
        excludedOperations = operationsToExclude

        this.userRecordLocalId = userRecordLocalId
        this.vehicleId = vehicleId

        Timber.d("init: filter=$filter")
        mutableFilter.value = filter


        // Only these five fields are copied into the entities passed to the DAO for exclusion.
        val excludedOperationEntity = operationsToExclude.map { op ->
            MotorOperationEntity(
                vtfId = op.vtfId(),
                operationName = op.operationName(),
                groupDescription = op.groupDescription(),
                subgroupDescription = op.subgroupDescription(),
                systemDescription = op.systemDescription(),
            )
        }

        vehicleDb.getMotorOperationDao().observeOperationsExcluding(excludedOperationEntity)
            .map { motorOperationEntities ->
                motorOperationEntities.map {
                    it.toMotorOperation()
                }
            }
            .onEach { operations ->
                actionableItems.clear()
                // The list is cleared and refilled in place rather than replaced, because the
                // later stages read this same instance.
                actionableItems.addAll(operations.toActionableItems())

                // An empty result from the database is shown as the ERROR state, even though no
                // error is set.
                mutableUiState.value = if (actionableItems.isNotEmpty()) {
                    MotorOperationsUiModel.UiState.SHOW_RESULTS
                } else {
                    MotorOperationsUiModel.UiState.ERROR
                }
            }
            .map {
                // Queried again on every database emission. Saved operations are matched to items
                // by operation name against displayName.
                val savedOperations = vehicleDb.getMotorOperationDao().getOperationsForLatestRecord(vehicleId).map { it.operationName }

                actionableItems.filter {
                    savedOperations.contains(it.item.motorOperation.displayName)
                }
            }
            .onEach { filteredItems ->
                mutableFilteredItems.value = filteredItems
            }
            .flatMapLatest { this@MotorOperationsViewModel.filter }
            .map { filter:String ->
                actionableItems.filter {
                    // flatMapLatest restarts this stage on each new database list, and it runs
                    // again for every filter value. The match is a case-insensitive substring:
                    // "oil" matches "Oil change", and an empty filter keeps every item.
                    it.item.motorOperation.displayName.contains(filter, true)
                }
            }
            .onEach { filteredItems ->
                mutableItemsState.value = filteredItems
            }.catch { e ->
                Timber.e(e)
            }.launchIn(viewModelScope)


        viewModelScope.launch {
            // Set before the request. The request result can then overwrite whatever state the
            // database pipeline wrote.
            mutableUiState.value = MotorOperationsUiModel.UiState.LOADING

            // The response drives only the UI state and, on failure, the error shown. The list
            // itself comes from the database observation above.
            when (val result = vehicleRepo.getServiceOperations()) {
                is Result.Success -> {
                    mutableUiState.value = MotorOperationsUiModel.UiState.SHOW_RESULTS
                }
                is Result.Failure -> {
                    // Nothing in the code shown clears this error, so it stays set after a
                    // failure.
                    mutableError.value = Optional.of(result.exception)
                    mutableUiState.value = MotorOperationsUiModel.UiState.ERROR
                }
            }

        }
    }

    private fun toggleOperation(operation: MotorOperation) {

        // Membership is decided by the operation's equals, so toggling the same operation twice
        // removes it again.
        if (selectedOperations.contains(operation)) {
            selectedOperations.remove(operation)
        } else {
            selectedOperations.add(operation)
        }

        viewModelScope.launch {
            // Emits the live list instance, not a copy.
            mutableOperations.emit(selectedOperations)
        }
    }

    /**
     * data must be a SelectedMotorOperations, otherwise the cast throws ClassCastException. The
     * previous selection is replaced, not merged.
     */
    fun restoreState(data: Serializable) {
        selectedOperations.clear()

        (data as SelectedMotorOperations).selectedItems.let { operations ->
            selectedOperations.addAll(operations)
        }

        viewModelScope.launch {
            mutableOperations.emit(selectedOperations)
        }
    }
}
