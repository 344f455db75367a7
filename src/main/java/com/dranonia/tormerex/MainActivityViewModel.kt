/*
 * Holds the main screen's state: a vehicle list read from the local database and held back while
 * the account repo refreshes, the progress of ownership updates and trim checks, and a flag for a
 * breaking update. The init block starts two collectors in viewModelScope, one for the
 * breaking-update flag and one that turns refresh signals into vehicle-list state. Confirming
 * ownership sends today's date to the server and then waits for a garage refresh before it reports
 * success. Reordering and deleting are handed to the vehicle work manager, and reordering also
 * starts its own database collector.
 */
package com.dranonia.tormerex

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.VehicleStatus
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.common.event.OwnedVehicleEvent
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase
import com.dranonia.tormerex.geofencing.GeofenceClient
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.service.BreakingChangesManager
import com.dranonia.tormerex.util.VehiclePreferences
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager
import com.dranonia.tormerex.workmanager.worker.UpdateAgreeStatusWorker
import com.dranonia.util.region.RegionDetector
import com.quamevo.utils.NotificationPromptPrefs
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class MainActivityViewModel(
    private val app: TormeRexApplication,
    private val accountManager: DranoniaAccountManager,
    private val vehicleWorkManager: VehicleWorkManager,
    private val vehiclePrefs: VehiclePreferences,
    private val accountRepo: AccountRepo,
    private val vehicleRepo: VehicleRepo,
    private val vehicleDatabase: VehicleDatabase,
    private val rxDbHelper: VehicleStore,
    private val profileRepo: ProfileRepo,
    private val garageRepo: GarageRepo,
    private val breakingChangesManager: BreakingChangesManager,
    private val updateServiceScheduleUseCase: UpdateServiceScheduleIdentifierUseCase
) : StateViewModel<MainActivityViewState>() {
    /**
     * Starts from the default state, so vehicles, ownership and trim results read their defaults
     * until the first update.
     */
    override val mutableState: MutableStateFlow<MainActivityViewState> = MutableStateFlow(MainActivityViewState())
    private val geofenceManagerLazy = lazy { GeofenceClient(app.baseContext) }
    /**
     * Built on first use by setShowPrompt or shouldShowNotificationPrompt, not when the view model
     * is created.
     */
    private val quamevoUtilsLazy = lazy { NotificationPromptPrefs(app.baseContext) }
    /**
     * Mirrors the latest value from breakingChangesManager; it stays false until the first
     * emission arrives. Callers read it through getPromptState.
     */
    private val promptState = MutableStateFlow(false)
    /**
     * The coroutine of the most recent changeVehicleOrder call, kept so the next call can cancel
     * that coroutine's database collector.
     */
    private var vehicleOrderJob: Job? = null

    init {

        viewModelScope.launch {
            breakingChangesManager.observeBreakingUpdateAvailable()
                .collect { breakingUpdateAvailable ->
                    promptState.value = breakingUpdateAvailable
                }
        }

        // onEach sits before filter, so a true value sets vehicles to Idle and then goes no
        // further. Only false passes on, and flatMapLatest drops the previous DAO subscription and
        // starts a new one. For the sequence true, false, state goes Idle and then Success with
        // the current list.
        accountRepo.refreshingFlow().onEach { isRefreshing ->
            if (isRefreshing) {
                Timber.d("Setting vehicles async running")
                updateState { state -> state.copy(vehicles = AsyncResult.Idle) }
            }
        }.filter { !it }.flatMapLatest {
            vehicleDatabase.getVehicleDao().getAllVehicles()
        }.onEach {
            Timber.d("Setting new list - $it")
            updateState { state ->
                state.copy(
                    vehicles = AsyncResult.Success(
                        it
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Keeps vehicles whose status equals the PENDING value and whose modal has not been marked
     * shown, in input order. Empty input gives an empty list. handleEvents marks owned vehicles as
     * shown, so those vehicles drop out on the next call.
     */
    fun filterPendingVehicles(vehicleList: List<Vehicle>): List<Vehicle> {
        val pendingVehicles = mutableListOf<Vehicle>()

        vehicleList.forEach { vehicle ->
            if (vehicle.vehicleStatus() == VehicleStatus.PENDING.value && !vehiclePrefs.isCooModalShown(
                    vehicle.id()
                )
            ) {
                pendingVehicles.add(vehicle)
            }
        }

        return pendingVehicles
    }

    fun startCanadianMigration() {
        Timber.i("Canadian migration process started!")
        // The account id is read and the worker is enqueued before resetToDefaults runs.
        UpdateAgreeStatusWorker.enqueue(app.baseContext, accountManager.dranoniaAccount.accountId)

        accountManager.resetToDefaults()
    }

    /**
     * Returns the repo's pending refresh, which updateVehicleOwnership awaits.
     */
    fun refresh(isForceRefresh: Boolean = false) = accountRepo.refreshGarageAsync(isForceRefresh)

    /**
     * Launched in the account manager's scope, not viewModelScope, so clearing this view model
     * does not cancel it.
     */
    fun removeScam() =
        accountManager.coroutineScope.launch { accountRepo.removeScam() }

    fun setShowPrompt(shouldShowPrompt: Boolean) = getQuamevoUtils().updatePromptState(shouldShowPrompt)

    fun updateVehicleOwnership(vehicleId: Long) {
        viewModelScope.launch {
            // Idle marks the update as in progress until Success or Failure replaces it.
            updateState { state ->
                state.copy(ownershipUpdating = AsyncResult.Idle)
            }

            // Formats the current time as a four-digit year, month and day, joined by hyphens,
            // using the region's locale.
            val todayDate = SimpleDateFormat(
                "yyyy-MM-dd",
                RegionDetector.getLocale()
            ).format(
                Calendar.getInstance().time
            )

            val result: Result<*> = vehicleRepo.updateRemoteVehicle(
                vehicleId,
                RemoteUpdateVehicleData(lastOwnershipDate = todayDate)
            )

            when (result) {
                is Result.Success<*> -> {
                    Timber.d("updateVehicleOwnership: vehicleId=$vehicleId")
                    // Success is set only after the refresh completes, so the list from the init
                    // collector has already been reloaded when observers see it.
                    refresh().await()
                    updateState { state ->
                        state.copy(ownershipUpdating = AsyncResult.Success(Unit))
                    }
                }
                is Result.Failure -> {
                    Timber.e("updateVehicleOwnership: Something went wrong while updating the ownership for vehicleId=$vehicleId")
                    updateState { state ->
                        state.copy(ownershipUpdating = AsyncResult.Failure(result.exception))
                    }
                }
            }
        }
    }

    /**
     * Each event is handled in turn, and an empty call does nothing. For an owned vehicle, the
     * ownership update runs in its own coroutine, while the modal is marked shown at once, without
     * waiting for the server.
     */
    fun handleEvents(vararg events: OwnedVehicleEvent) {
        for (event in events) {
            if (event.isOwned) {
                updateVehicleOwnership(
                    event.vehicle.id()
                )
                vehiclePrefs.markCooModalShown(event.vehicle.id())
            } else {
                deleteVehicle(event.vehicle.id())
            }
        }
    }

    fun changeVehicleOrder(newOrderList: LongArray, oldOrderList: LongArray) {
        viewModelScope.launch {
            // The reorder is handed to the work manager first. Only after that is the previous
            // collector cancelled and this coroutine's Job stored in its place.
            vehicleWorkManager.changeOrder(newOrderList, oldOrderList)
            vehicleOrderJob?.cancel()
            vehicleOrderJob = coroutineContext[Job]
            // collectLatest keeps this coroutine pushing every new database list into state until
            // the next reorder replaces it or viewModelScope is cancelled.
            vehicleDatabase.getVehicleDao().getAllVehicles().collectLatest {
                updateState { state -> state.copy(vehicles = AsyncResult.Success(it)) }
            }
        }
    }

    /**
     * Blocks the calling thread until the trims fetch returns. The result is true only when the
     * fetch succeeds with two or more trims. With exactly one trim, that trim is saved as the
     * vehicle's service schedule identifier and the result is false. A null or empty list, or a
     * failure, also gives false.
     */
    fun checkIfTrimsAvailable(vehicle: Vehicle): Boolean {
        return runBlocking {
            var hasTrims = true
            updateState {
                it.copy(checkingTrims = AsyncResult.Idle)
            }

            when (val trimsResult = garageRepo.fetchTrims(vehicle.id())) {
                is Result.Success -> {
                    updateState { state ->
                        state.copy(
                            checkingTrims = AsyncResult.Success(
                                Unit
                            )
                        )
                    }

                    // For example, three trims leave hasTrims true, while one trim triggers the
                    // update below and then sets hasTrims to false.
                    val trims = trimsResult.data.trims
                    if (!trims.isNullOrEmpty()) {
                        if (trims.size == 1) {
                            trims[0].let {
                                updateServiceScheduleUseCase.updateServiceScheduleIdentifier(
                                    vehicle, TrimLevel.create(
                                        null,
                                        vehicle.id(),
                                        it.subModelId,
                                        it.engineBaseId,
                                        it.engineDesignationId,
                                        it.modelName,
                                        it.subModelName,
                                        it.description
                                    )
                                )
                            }
                            hasTrims = false
                        }
                    } else {
                        hasTrims = false
                    }
                }
                is Result.Failure -> {
                    hasTrims = false
                    updateState { state ->
                        state.copy(
                            checkingTrims = AsyncResult.Failure(
                                trimsResult.exception
                            )
                        )
                    }
                }
            }

            hasTrims
        }
    }

    fun deleteVehicle(vehicleId: Long) {
        // Deletion happens only through the work manager, and this view model's state is not
        // touched here.
        viewModelScope.launch {
            vehicleWorkManager.deleteVehicle(vehicleId)
        }
    }

    fun getPromptState(): StateFlow<Boolean> {
        return promptState
    }

    fun getQuamevoUtils(): NotificationPromptPrefs = quamevoUtilsLazy.value

    /**
     * True only when the notification permission is not granted and the stored prompt preference
     * also allows the prompt.
     */
    fun shouldShowNotificationPrompt(): Boolean = ContextCompat.checkSelfPermission(
        app.baseContext,
        Manifest.permission.POST_NOTIFICATIONS
    ) != PackageManager.PERMISSION_GRANTED && getQuamevoUtils().shouldShowNotificationPrompt()

    /**
     * Returns an empty string when fetchVehicleKey yields null.
     */
    suspend fun getVehicleVin(vehicleId: Long): String {
        return vehicleRepo.fetchVehicleKey(vehicleId) ?: ""
    }
}
