/*
 * Holds one vehicle for a screen, keeps it in step with its local database row, and passes
 * refresh, remote update, odometer and average-distance changes on to the repository and use case.
 * The database flow set up in init maps each row to a Vehicle and then either flags the vehicle as
 * missing or publishes it through vehicleFlow. When needsVehicleWithPrice is true, each row also
 * rebuilds a VehicleWithPrice from stored price trims and colors, and that flow is published
 * before vehicleFlow. The VIN is fetched once and kept in memory.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.api.voltron.send.OdometerMiles
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleWithPrice
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * The two assisted values come from VehicleViewModelFactory.create; every other dependency is
 * injected.
 */
class VehicleViewModel @AssistedInject constructor(
    @Assisted vehicle: Vehicle,
    @Assisted private val needsVehicleWithPrice: Boolean,
    private val vehicleDb: VehicleDatabase,
    private val vehicleRepo: VehicleRepo,
    private val rxDbHelper: VehicleStore,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val updateAverageDistanceUseCase: UpdateAverageDistanceUseCase
) : ViewModel() {
    /**
     * Seeded with the passed vehicle so vehicleFlow has a value before the database emits.
     */
    private val _vehicleFlow = MutableStateFlow(vehicle)

    /**
     * Only ever set to true, when the row disappears; nothing shown resets it.
     */
    private val _vehicleMissing = MutableStateFlow(false)
    val vehicleMissing: StateFlow<Boolean>
        get() = _vehicleMissing

    val vehicleFlow: StateFlow<Vehicle>
        get() = _vehicleFlow

    val vehicle
        get() = _vehicleFlow.value

    /**
     * An empty value means the VIN has not been fetched yet.
     */
    private var vehicleVin = ""

    /**
     * Blocks the calling thread on first access while trims and colors load concurrently. It is
     * built from the constructor's vehicle, not from the latest row.
     */
    private val vehicleWithPriceLazy by lazy {
        runBlocking {
            val priceTrims = async { getPriceTrims(vehicle).toTypedArray() }
            val colors = async { getColors(vehicle).toTypedArray() }
            MutableStateFlow(
                VehicleWithPrice(
                    vehicle,
                    priceTrims.await(),
                    colors.await()
                )
            )
        }
    }

    suspend fun updateRemoteVehicle(vehicleId: Long, remoteUpdateVehicleData: RemoteUpdateVehicleData) =
        vehicleRepo.updateRemoteVehicle(vehicleId, remoteUpdateVehicleData)

    init {
        vehicleDb.getVehicleDao()
            .getVehicleFlow(vehicle.id())
            .map { roomVehicle -> roomVehicle?.toAutoValue() }
            .onEach { newVehicle ->
                if (newVehicle == null) {
                    // The last published vehicle stays in vehicleFlow when the row is gone.
                    _vehicleMissing.value = true
                    return@onEach
                }

                if (!needsVehicleWithPrice) {
                    _vehicleFlow.value = newVehicle
                    return@onEach
                }

                Timber.i("New vehicle loaded. Also loading price details.")
                // The price flow is updated before vehicleFlow, so a vehicleFlow collector that
                // reads the price flow sees matching data.
                vehicleWithPriceLazy.value = VehicleWithPrice(
                    newVehicle, getPriceTrims(newVehicle).toTypedArray(), getColors(newVehicle).toTypedArray()
                )
                _vehicleFlow.value = newVehicle
            }
            .launchIn(viewModelScope)

        // Start loading of vehicle with price flow immediately
        if (needsVehicleWithPrice) {
            // Reading the lazy property forces its blocking load during construction rather than
            // on the first requireVehicleWithPriceFlow call.
            vehicleWithPriceLazy
        }
    }

    /**
     * distinctUntilChanged drops repeated equal refresh statuses.
     */
    val viewState: Flow<AsyncResult<Unit>> = vehicleRepo.observeVehicleRefreshStatus(vehicle.id()).distinctUntilChanged()

    suspend fun getColors(vehicle: Vehicle) = vehicleDb.getAllColorsDao().getColorNames(vehicle.id())

    suspend fun getPriceTrims(vehicle: Vehicle) = vehicleDb.getFullPriceTrimDao().getFullPriceTrims(vehicle.id())

    @AssistedInject.Factory
    interface VehicleViewModelFactory {
        fun create(vehicle: Vehicle, needsVehicleWithPrice: Boolean): VehicleViewModel
    }

    suspend fun getVehicleVin(): String {
        if (vehicleVin.isNotEmpty()) {
            return vehicleVin
        }

        // A null key leaves the cache empty, so the next call fetches again.
        vehicleVin = vehicleRepo.fetchVehicleKey(vehicle.id()) ?: ""

        return vehicleVin
    }

    fun requireVehicleWithPriceFlow(): StateFlow<VehicleWithPrice> {
        if (needsVehicleWithPrice) {
            return vehicleWithPriceLazy
        }

        // Without this check the lazy flow would be built even though init never keeps it up to
        // date.
        throw IllegalArgumentException("vehicleWithPriceFlow accessed but needsVehicleWithPrice is false")
    }

    fun getYmmWithTrim(): String {
        // blockingFirst waits on the calling thread for the first emission of trim levels.
        val fullTrimList = rxDbHelper.observeTrimLevels(vehicle.id()).blockingFirst()
        val hasTrims = vehicle.submodelSelected()
        val trimId = vehicle.serviceScheduleIdentifier()
        val trimName: String = if (hasTrims && trimId != null) {
            // The first trim whose matches(trimId) holds supplies the description; with no match
            // the trim name is empty.
            fullTrimList.filter { it.matches(trimId) }.map { it.description() }.firstOrNull() ?: ""
        } else ""
        if (vehicle.isUnknownType()) {
            return "Vehicle: Unknown Type"
        }
        // These flags are true when the field is missing, so the checks below are inverted.
        val year = vehicle.year().isNullOrEmpty()
        val make = vehicle.make().isNullOrEmpty()
        var model = vehicle.model().isNullOrEmpty()
        val trim = vehicle.submodelSelected()
        var formattedTrimName = trimName
        var formattedModel = vehicle.model() ?: ""
        try {
            if (!model && trim) {
                // Drop the parenthesized part of the trim name, then drop the trim from the end of the model
                val openIndex = trimName.indexOf('(')
                val closeIndex = trimName.indexOf(')')
                // Example: trim name "LX (Sedan)" has '(' at 3 and ')' at 9, and removing that
                // range and trimming leaves "LX". The model "ACCORD LX" then loses the suffix "LX"
                // and becomes "ACCORD".
                formattedTrimName = if (openIndex >= 0 && closeIndex > openIndex) {
                    trimName.removeRange(openIndex..closeIndex).trim()
                } else {
                    trimName.trim()
                }
                formattedModel = formattedModel.removeSuffix(formattedTrimName.uppercase()).trim()
            }
        } catch (e: Exception) {
            // Any failure here leaves the unformatted trim name and model in use.
            Timber.d("Exception while tailring vehicle trim and model for tracking" + Exception(e))
        }

        // Missing fields are skipped, e.g. "2020 | Honda | ACCORD | LX". The trim part is added
        // whenever submodelSelected is true, even if the trim name is empty.
        val displayTitle =
            (if (year) "" else vehicle.year().toString() + " | ") + (if (make) "" else vehicle.make()
                .toString() + " | ") + (if (model) "" else formattedModel) + (if (trim) (" | " + formattedTrimName) else "")

        Timber.i("YMM with trim: $displayTitle")
        return displayTitle
    }

    suspend fun refreshVehicle(vehicleId: Long, forceFetch: Boolean = false): Result<Unit> {
        // The fetch runs in viewModelScope and the caller suspends until it finishes.
        return viewModelScope.async {
            vehicleRepo.fetchVehicle(vehicleId, forceFetch)
        }.await().let { fetchVehicleResult ->
            return@let if (fetchVehicleResult is Result.Success) {
                Timber.i("refreshVehicle: Success")
                Result.Success(Unit)
            } else {
                Timber.i("refreshVehicle: Failure")
                // Any result other than Success is treated as Result.Failure, and its exception is
                // passed on.
                Result.Failure((fetchVehicleResult as Result.Failure).exception)
            }
        }
    }

    fun updateAverageDistance(
        vehicle: Vehicle,
        selectedAvgSource: OdometerSourceType,
        userAvgMileage: Int? = null
    ) {
        updateAverageDistanceUseCase.updateAverageDistance(
            vehicle = vehicle,
            selectedAvgSource = selectedAvgSource,
            userAvgMileage = userAvgMileage
        )
    }

    fun updateEstimatedCurrentOdometer(newOdometerValue: Int) {
        // Launched in the account manager's scope, so clearing this ViewModel does not cancel the
        // update.
        dranoniaAccountManager.coroutineScope.launch {
            val result = vehicleRepo.updateOdometerMiles(
                vehicleId = vehicle.id(),
                odometerMiles = OdometerMiles(newOdometerValue)
            )
            // Only a successful update re-fetches the vehicle and records the tracking event;
            // failures are dropped.
            if (result is Resource.Success) {
                vehicleRepo.fetchVehicle(vehicle.id())
                carCareTrackingHelper.trackEvent("UpdateOdometer", "Glovebox", "Glovebox", null)
            }
        }
    }
}
