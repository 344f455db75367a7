/*
 * Drives the add-a-car wizard: it looks a vehicle up by VIN or by plate and state, keeps the
 * chosen lookup vehicles and the current step in an AddACarViewState, and adds the vehicle through
 * VehicleRepo. Lookups, the follow-up key fetch and deletes run in viewModelScope. The add runs in
 * the account manager's coroutine scope, so it can finish after onCleared. A sign-up tracking flag
 * is read from Settings at construction, and the add's outcome is reported either by the add
 * coroutine or by onCleared. setStep and goBack move between steps, and switchToVinEvents tells
 * the first step to come back in VIN mode.
 */
package com.dranonia.tormerex.feature.addcar

import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.api.send.ServiceScheduleIdentifierSend
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.VehicleAddType
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * settings is not kept as a field; it is used only while the instance is built, to read and clear
 * the sign-up tracking flag.
 */
class AddACarViewModel(
    settings: Settings,
    private val vehicleRepo: VehicleRepo,
    private val garageRepo: GarageRepo,
    private val firebaseTracker: FirebaseTrackingHelper,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val vehicleWorkManager: VehicleWorkManager,
    private val updateServiceScheduleIdentifierUseCase: UpdateServiceScheduleIdentifierUseCase
) : StateViewModel<AddACarViewState>() {

    private val _state = MutableStateFlow(AddACarViewState())
    override val mutableState: MutableStateFlow<AddACarViewState>
        get() = _state

    /**
     * Volatile because both the add coroutine in the account manager's scope and onCleared read
     * it, and the add coroutine also writes it.
     */
    @Volatile
    private var pendingAddTracking = settings.shouldTrackSignUpCar
    /**
     * The sign-up add in flight, if any. It outlives this view model.
     */
    private var addJob: Job? = null
    /**
     * Set by onCleared and read by a running add, so that a failure after the screen is gone is
     * still reported.
     */
    @Volatile
    private var cleared = false
    /**
     * Starts as true and changes only through setLoading.
     */
    private val _loading = MutableStateFlow(true)
    private val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()
    /**
     * Read once at construction, so getAccountId keeps returning this value even if the account
     * manager's account changes later.
     */
    private val accountId = dranoniaAccountManager.dranoniaAccount.accountId

    /**
     * The persisted flag is cleared at once, so a later instance starts with no pending report and
     * only this instance can report the sign-up add.
     */
    init {
        settings.shouldTrackSignUpCar = false
    }

    fun getVehicleResult(): AsyncResult<LookupResults> {
        return _state.value.lookupResultsAsync
    }

    fun getLoadingFlow(): StateFlow<Boolean> {
        return loadingFlow
    }

    fun getLookupResult(): LookupVehicle? {
        return _state.value.submittedLookupVehicle
    }

    fun getLookupVehicle(): LookupVehicle? {
        return _state.value.trimLookupVehicle
    }

    /**
     * Only CONFIRM_CAR and TRIM_LEVELS have a previous step. For example, TRIM_LEVELS goes back to
     * CONFIRM_CAR. Every other step throws IllegalStateException through error, so callers must
     * not offer back there.
     */
    fun goBack(from: AddCarWizardModel.STEP) {
        val prev = when(from) {
            AddCarWizardModel.STEP.PLATE_OR_VIN -> error("Already on first step, cannot go back.")
            AddCarWizardModel.STEP.CONFIRM_CAR -> AddCarWizardModel.STEP.PLATE_OR_VIN
            AddCarWizardModel.STEP.TRIM_LEVELS -> AddCarWizardModel.STEP.CONFIRM_CAR
            AddCarWizardModel.STEP.FINAL_CONFIRM -> error("Cannot go back from complete.")
            AddCarWizardModel.STEP.COMPLETE_DATA_QUALITY -> error("Cannot go back from complete.")
            AddCarWizardModel.STEP.COMPLETE_DASHBOARD -> error("Cannot go back from complete.")
        }
        updateState { it.copy(
            step = prev
        ) }
    }

    fun lookupVehicle(vin: String, plate: String, state: String): Job {
        return viewModelScope.launch {
            // Resets to Idle first, so observers stop showing the previous lookup while this one
            // runs.
            updateState { it.copy(
                lookupResultsAsync = AsyncResult.Idle
            ) }

            // Exactly one input mode is accepted: a VIN with blank plate and state, or a plate and
            // state with a blank VIN. Filling both a VIN and a plate, or giving a plate without a
            // state, fails with IllegalArgumentException without any network call.
            val res = if (vin.isNotBlank() && plate.isBlank() && state.isBlank()) {
                garageRepo.lookup(vin)
            } else if (vin.isBlank() && plate.isNotBlank() && state.isNotBlank()) {
                val stateAbbreviation = state
                val plateNumber = plate
                garageRepo.lookupPlate(plateNumber, stateAbbreviation)
            } else {
                Result.Failure(IllegalArgumentException())
            }

            when (res) {
                is Result.Success -> {
                    res.data.apply {
                        // Only a single match that is already in the garage is rejected, and the
                        // step stays where it is. Two or more matches, or zero matches, still move
                        // to CONFIRM_CAR with the results.
                        if (vehicles.size == 1) {
                            if(vehicles.first().alreadyInGarage()) {
                                updateState { it.copy(
                                    lookupResultsAsync = AsyncResult.Failure(
                                        AddACarViewState.AlreadyInGarageException)
                                ) }
                            } else {
                                updateState { it.copy(
                                    step = AddCarWizardModel.STEP.CONFIRM_CAR,
                                    lookupResultsAsync = AsyncResult.Success(res.data)
                                ) }
                            }
                        }
                        else {
                            updateState { it.copy(
                                step = AddCarWizardModel.STEP.CONFIRM_CAR,
                                lookupResultsAsync = AsyncResult.Success(res.data)
                                ) }
                        }
                    }
                }
                is Result.Failure -> {
                    Timber.d("lookupVehicle resulted in a failure: " + res.exception)
                    updateState { it.copy(
                        lookupResultsAsync = AsyncResult.Failure(res.exception)
                    ) }
                }
            }
        }
    }

    fun setLookupResult(lookupVehicle: LookupVehicle?) {
        updateState { it.copy(
            submittedLookupVehicle = lookupVehicle
        ) }
    }

    fun setPendingLookup(lookupVehicle: LookupVehicle?) {
        updateState { it.copy(
            trimLookupVehicle = lookupVehicle
        ) }
    }

    /**
     * The copy arguments are positional. The current step, lookup result and vehicle result are
     * passed through unchanged, and lookupVehicle fills the fourth constructor parameter.
     * Reordering AddACarViewState's parameters changes which field this sets.
     */
    fun setAddedLookupVehicle(lookupVehicle: LookupVehicle?) {
        updateState { it.copy(
            it.step,
            it.lookupResultsAsync,
            it.vehicleAsync,
            lookupVehicle
        ) }
    }

    /**
     * Has no replay and one extra buffer slot, so tryEmit never suspends. An event sent while no
     * one is collecting is lost. When the buffer is full, a second pending event is dropped.
     */
    private val mutableSwitchToVinEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Emits when the wizard returns from the confirmation to the plate-or-VIN step, which then
     * comes back in VIN mode.
     */
    val switchToVinEvents: SharedFlow<Unit> = mutableSwitchToVinEvents

    fun setStep(step: AddCarWizardModel.STEP) {
        // Emits only for the move from CONFIRM_CAR back to PLATE_OR_VIN. It reads the step before
        // updating it, because after updateState the old step is gone.
        if (step == AddCarWizardModel.STEP.PLATE_OR_VIN && state.step == AddCarWizardModel.STEP.CONFIRM_CAR) {
            mutableSwitchToVinEvents.tryEmit(Unit)
        }
        updateState { it.copy(
            step = step
        ) }
    }

    fun setLoading(show: Boolean) {
        _loading.value = show
    }

    /**
     * Throws unless the lookup result is Success. It rebuilds the vehicles array on the existing
     * results object and replaces every entry whose vin matches. No new state is emitted, because
     * updateState is not called.
     */
    fun updateLookupVehicle(updatedLookupVehicle: LookupVehicle) {
        getVehicleResult().getOrThrow().apply {
            vehicles = this.vehicles.toMutableList().apply {
                for (i in indices) {
                    if (this[i].vin == updatedLookupVehicle.vin) {
                        this[i] = updatedLookupVehicle
                    }
                }
            }.toTypedArray()
        }
    }

    /**
     * A null trim level never reaches here, because addNewVehicle skips the conversion when there
     * is no trim.
     */
    private fun toScheduleIdentifierSend(trimLevel: TrimLevel): ServiceScheduleIdentifierSend {
        return ServiceScheduleIdentifierSend(trimLevel.engineBaseId(), trimLevel.engineDesignationId(), trimLevel.submodelId())
    }

    /**
     * The use case result is not awaited. The step moves straight to COMPLETE_DATA_QUALITY, and
     * the Success vehicle also stops onCleared from reporting a failed sign-up add.
     */
    fun confirmTrimLevel(vehicle: Vehicle, trimLevel: TrimLevel) {
        updateServiceScheduleIdentifierUseCase.updateServiceScheduleIdentifier(vehicle, trimLevel)
        updateState { it.copy(
            step = AddCarWizardModel.STEP.COMPLETE_DATA_QUALITY,
            vehicleAsync = AsyncResult.Success(vehicle)
        ) }
    }

    override fun onCleared() {
        super.onCleared()
        // Set before the check below. An add that is still running and later fails then reports
        // the failure itself.
        cleared = true
        // If the sign-up add never succeeded, a failed add is reported once the screen is gone,
        // or by the add itself if it is still running.
        if (pendingAddTracking && state.vehicleAsync !is AsyncResult.Success && addJob?.isActive != true) {
            firebaseTracker.trackSignUpAddCarEvent(false)
        }
    }

    /**
     * The result lands in vehicleAsync, and success moves the wizard to FINAL_CONFIRM. Each call
     * overwrites addJob, so onCleared only looks at the most recent add.
     */
    fun addNewVehicle(
        lookupVehicle: LookupVehicle,
        vehicleAddType: VehicleAddType,
        licensePlate: String?
    ) {
        // Runs in the account manager's scope so the add is not cancelled when this screen goes away
        addJob = dranoniaAccountManager.coroutineScope.launch {
            updateState {
                it.copy(
                    vehicleAsync = AsyncResult.Idle
                )
            }

            val res = vehicleRepo.addNewVehicle(
                lookupVehicle = lookupVehicle,
                vehicleAddType = vehicleAddType,
                licensePlate = licensePlate.orEmpty(),
                // Without a chosen trim no schedule identifier is sent and the backend picks the trim.
                serviceScheduleIdentifierSend = lookupVehicle.trimLevel?.let { toScheduleIdentifierSend(it) }
            )

            when (res) {
                is Result.Success -> {
                    // Success is reported whether or not the screen has been cleared. Clearing the
                    // flag afterwards stops any further report from this instance.
                    if (pendingAddTracking) {
                        firebaseTracker.trackSignUpAddCarEvent(true)
                        pendingAddTracking = false
                    }
                    val vehicle: Vehicle = res.data.vehicle
                    updateState {
                        it.copy(
                            step = AddCarWizardModel.STEP.FINAL_CONFIRM,
                            vehicleAsync = AsyncResult.Success(vehicle)
                        )
                    }
                }

                is Result.Failure -> {
                    Timber.d("addNewVehicle resulted in a failure: " + res.exception)
                    // Before clearing, a failure is not reported here. The user may retry, and
                    // onCleared reports it later if no add ever succeeds.
                    if (cleared && pendingAddTracking) {
                        firebaseTracker.trackSignUpAddCarEvent(false)
                        pendingAddTracking = false
                    }
                    updateState {
                        it.copy(
                            vehicleAsync = AsyncResult.Failure(res.exception)
                        )
                    }
                }
            }
        }
    }

    fun deleteVehicle(vehicle: Vehicle) {
        // Because this runs in viewModelScope, the delete is cancelled if the view model is
        // cleared before the work manager call runs.
        viewModelScope.launch(Dispatchers.IO) {
            vehicleWorkManager.deleteVehicle(vehicle.id())
        }
    }

    fun getAccountId() = accountId

    fun fetchLookupForAddedVehicle(vehicle: Vehicle) {
        viewModelScope.launch {
            updateState { it.copy(
                lookupResultsAsync = AsyncResult.Idle
            ) }

            // A null or empty key goes to the run branch and becomes
            // Failure(IllegalArgumentException). Otherwise the key is looked up with
            // addLookupToGarage set to true.
            vehicleRepo.fetchVehicleKey(vehicle.id())?.takeIf { it.isNotEmpty() }?.let {
                when (val res = garageRepo.lookup(lookupVinOrKey = it, addLookupToGarage = true)) {
                    is Result.Success -> {
                        updateState { it.copy(
                            lookupResultsAsync = AsyncResult.Success(res.data)
                        ) }
                    }
                    is Result.Failure -> {
                        updateState { it.copy(
                            lookupResultsAsync = AsyncResult.Failure(res.exception)
                        ) }
                    }
                }
            } ?: run {
                updateState { it.copy(
                    lookupResultsAsync = AsyncResult.Failure(IllegalArgumentException())
                ) }

            }
        }
    }

}
