/*
 * Backs the vehicle dashboard screen with a view model built by an assisted-inject factory around
 * a StateFlow of the current vehicle and its price. On creation it blocks to load the favourite or
 * recent shop and the vehicle's tire sets, and it starts collectors in viewModelScope that watch
 * co-branding shops and may mark one as favourite. Most queries read the current vehicle from the
 * state flow on every call. Dashboard events and tire sets are exposed as flows that switch to the
 * new vehicle's rows whenever the state flow emits. It also decides when to show the onboarding
 * dialog, builds analytics data, uploads a vehicle photo and fetches a trade-in lead token.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.datamodel.TireSetRepository
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleWithPrice
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.kotlin.ShopProfileCoupon
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.usecase.MarkFavoriteShopUseCase
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment
import com.dranonia.tormerex.optimizely.variations.GloveboxToSettingsVariationTypes
import com.dranonia.tormerex.service.VehicleSyncStatus
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.Utils
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@SuppressLint("CheckResult")
class DashboardViewModel @AssistedInject constructor(
    @Assisted val vehicleWithPriceStateFlow: StateFlow<VehicleWithPrice>,
    private val vehicleRepo: VehicleRepo,
    private val vehicleManager: VehicleSyncStatus,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val vehicleDb: VehicleDatabase,
    private val rxDbHelper: VehicleStore,
    private val gloveboxToSettingsABTest: GloveboxToSettingsExperiment,
    private val carCareOptimizelyManager: OptimizelyManager,
    private val markFavoriteShopUseCase: MarkFavoriteShopUseCase,
    settings: Settings,
    tireLocalDataSource: TireSetRepository,
    private val garageRepo: GarageRepo
) : ViewModel() {


    /**
     * Only the vehicle state flow comes from the caller; every other constructor argument is
     * injected.
     */
    @AssistedInject.Factory
    interface DashboardViewModelFactory {
        fun create(
            vehicleWithPriceStateFlow: StateFlow<VehicleWithPrice>
        ): DashboardViewModel
    }

    /**
     * Holds the last favourite-shop save so setShopAsFavourite can ignore new requests while one
     * is still running.
     */
    var favouriteShopJob: Job? = null

    /**
     * Filled only by loadFavoriteShop; the co-branding checks and getFavouriteShopFlow read this
     * snapshot.
     */
    val favoriteShopState: MutableStateFlow<ServiceShop?> = MutableStateFlow(null)

    /**
     * Set to true once the co-branding query returns any shops; the collector in init reacts to
     * it.
     */
    private val coBrandingFlag = MutableStateFlow(false)

    var coBrandShops: Flow<List<com.dranonia.entities.kotlin.ServiceShop>>? = null

    /**
     * Loaded once in init and not refreshed afterwards; getTireSetsFlow gives live updates
     * instead.
     */
    private var tireSets: List<TireSet>

    /**
     * Fields declared above this block are set before it runs, so moving them below it would leave
     * them null here; vehicle is a getter with no backing field, so it can be read already.
     */
    init {
        loadFavoriteShop()
        // apply returns the DAO flow itself, so each later firstOrNull on coBrandShops starts a
        // new query, while the onEach chain below runs as its own collection.
        coBrandShops =
            vehicleDb.getServiceShopVehicleRelDao().getCoBrandingShops(vehicle.id()).apply {
                onEach { shops ->
                    Timber.d("List of co-brand shops: $shops")
                    coBrandingFlag.value = shops.isNotEmpty()
                }.launchIn(viewModelScope)
            }

        // A StateFlow skips equal values, so this runs for the initial false and again only when
        // the value changes.
        coBrandingFlag
            .onEach { flag ->
                if (flag && !settings.isCoBrandingShopSetAsFavOnce()) {
                    // The flag is saved before the shop lookup, so the automatic favourite is
                    // tried at most once, even when no shop is found.
                    settings.setCoBrandingShopSetAsFavOnce(true)
                    getCoBrandingShop()?.let { setShopAsFavourite(it.toAutoValue()) }
                }
            }
            .launchIn(viewModelScope)

        // Blocks the constructing thread until the first tire-set list is emitted.
        tireSets =
            tireLocalDataSource.getTireSetsForVehicle(vehicle.id()).blockingFirst()
    }

    val vehicle: Vehicle
        get() = getVehicleWithPrice().vehicle

    /**
     * Saves in db the date the onboarding dialog got shown.
     */
    fun saveOnboardingDialogShown(date: Date) {
        viewModelScope.launch {
            vehicleDb.getVehicleDao().updateVehicleDate(vehicle.id(), date)
        }
    }

    fun trackGloveboxTap() {
        carCareOptimizelyManager.trackEvent("GloveboxTap")
    }

    /**
     * Does nothing while an earlier save is active, or when the shop's compCode already matches
     * the favourite (compared case-sensitively here).
     */
    fun setShopAsFavourite(shop: ServiceShop) {
        if (favouriteShopJob?.isActive == true) {
            return;
        }
        if (favoriteShopState.value?.compCode()?.equals(shop.compCode()) == true) {
            return;
        }

        // A failed save is only logged; favoriteShopState is not changed by this method.
        favouriteShopJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                markFavoriteShopUseCase.markFavoriteShop(vehicle.id(), shop.compCode())
            } catch (e: Exception) {
                Timber.e(e, "Failed to save favourite shop")
            }
        }
    }

    fun isCoBrandingEnabled(): Boolean = false

    /**
     * False when there are no co-branding shops; otherwise true only if the first one is the
     * current favourite.
     */
    suspend fun shouldEnableExpandingForFavCoBrand(): Boolean {
        return getCoBrandingShop()?.let { isFavouriteShop(it) } ?: false
    }

    /**
     * True only if the favourite's compCode matches, ignoring case, one of the co-branding shops
     * in the query's first emission.
     */
    suspend fun shouldShowCoBrandingBanner(): Boolean {
        val favoriteShop = favoriteShopState.value?.compCode() ?: return false
        val coBrandShops = coBrandShops?.firstOrNull() ?: return false

        return coBrandShops.any { it.compCode.equals(favoriteShop, ignoreCase = true) }
    }

    /**
     * Checks whether to show the onboarding dialog: more than 30 days after the vehicle was added,
     * not within 30 days of the last time it was shown, and only while event details are still missing.
     */

    suspend fun shouldShowOnboardingDialog(dashboardEvents: List<DashboardEvent>): Boolean {

        // Reads the stored vehicle, not the state-flow copy, so the saved dialog date is included;
        // returns false if no row exists.
        val vehicle = vehicleDb.getVehicleDao().getVehicle(this.vehicle.id()) ?: return false

        val currentDate = LocalDate.now()
        // A missing create date falls back to today, so the day count is 0 and the dialog is not
        // shown.
        val createDate = Utils.toCalendar(vehicle.createDate ?: Date())
        val onboardingDate = Utils.toCalendar(vehicle.vehicleOnboardingDialogDisplayDate ?: Date())

        // Calendar months count from zero and LocalDate months from one, hence the +1.
        val vehicleCreateDate = LocalDate.of(
            createDate.get(Calendar.YEAR),
            createDate.get(Calendar.MONTH) + 1,
            createDate.get(Calendar.DAY_OF_MONTH)
        )

        val onboardingDialogDate = LocalDate.of(
            onboardingDate.get(Calendar.YEAR),
            onboardingDate.get(Calendar.MONTH) + 1,
            onboardingDate.get(Calendar.DAY_OF_MONTH)
        )

        val noOfDays = ChronoUnit.DAYS.between(vehicleCreateDate, currentDate)
        val noOfDaysAfterOnboarding = ChronoUnit.DAYS.between(onboardingDialogDate, currentDate)

        /**
         * Condition 1: After the vehicle is added and more than 30 days from the original date - alert dialog could be shown
         */

        val totalNumberOfEventDetails = dashboardEvents.size
        //number of pending event details count
        val pendingEventDetailsCount = dashboardEvents.count { it.lastServiceRecord() == null }
        //percentage calculation for pending event details count
        val detailsCompletePercentage =
            ((totalNumberOfEventDetails - pendingEventDetailsCount).toDouble() / totalNumberOfEventDetails * 100).toInt()


        // Worked example: 4 events with 1 lacking a last service record gives 3/4*100 = 75, so the
        // check goes on; an empty list gives 0.0/0 = NaN, which toInt turns into 0. With 75%, no
        // previous display and a vehicle added 45 days ago, the result is true; a display 10 days
        // ago would make it false.
        return when {
            /**
             * Condition 2: When all event details are filled - alert dialog should not be shown
             */
            (detailsCompletePercentage >= 100) -> {
                false //alert dialog should not be shown
            }

            (vehicle.vehicleOnboardingDialogDisplayDate != null && noOfDaysAfterOnboarding < 30) -> {
                false //alert dialog should not be shown
            }

            (noOfDays > 30) -> {
                true //True should show
            }

            else -> false
        }
    }

    /**
     * flatMapLatest drops the previous vehicle's query and subscribes to the new one each time the
     * state flow emits.
     */
    fun getDashboardEvents(): Flow<List<DashboardEvent>> {
        return vehicleWithPriceStateFlow
            .flatMapLatest {
                vehicleDb.getDashboardEventDao().observeEventsByVehicle(it.vehicle.id())
            }
            .map { entities ->
                entities.map { entity -> entity.toDashboardEvent() }
            }
    }

    /**
     * The first shop from the first emission, or null if the flow is unset or the list is empty.
     */
    suspend fun getCoBrandingShop(): com.dranonia.entities.kotlin.ServiceShop? {
        return coBrandShops?.firstOrNull()?.firstOrNull()
    }

    fun isFavouriteShop(shop: com.dranonia.entities.kotlin.ServiceShop): Boolean {
        return favoriteShopState.value?.compCode()?.equals(shop.compCode, ignoreCase = true) ?: false
    }

    /**
     * Returns null when no favourite is loaded; the shop id is captured when this is called, so
     * later favourite changes don't move it.
     */
    fun getFavouriteShopFlow(): Flow<ShopProfileCoupon?>? {
        val shopId = favoriteShopState.value?.compCode() ?: return null

        return vehicleDb.getShopProfileCouponDao().getShopCoupon(shopId)
    }

    fun getTireSetsFlow(): Flow<TireSet> {
        return vehicleWithPriceStateFlow
            .flatMapLatest {
                vehicleDb.getTireSetDao().getTireSetFlow(it.vehicle.id())
            }
            .map { it.toTireSet() }
    }

    /**
     * Suspending one-off read of the tire set for the current vehicle.
     */
    suspend fun getCurrentTireSet(): TireSet? {
        return vehicleDb.getTireSetDao().getTireSetSuspendingFor(vehicle.id())
    }

    fun getTireSets(): List<TireSet> {
        return tireSets
    }

    /**
     * The suspend call returns once the coroutine is launched; the work runs later in
     * viewModelScope.
     */
    suspend fun trackData(activity: Activity?) {
        viewModelScope.launch {
            val extraData = HashMap<String, Any>(7)

            extraData["db-chbv"] =
                carCareTrackingHelper.contextDataValue(vehicle.hasPrice(), true)
            extraData["db-recalls"] = carCareTrackingHelper.contextDataValue(
                vehicle.numberOfRecallRecords() > 0,
                true
            )

            val trackedTypes: MutableList<DashboardEventType> = ArrayList()
            // Uses only the first emission of the event flow as a snapshot for tracking.
            getDashboardEvents().first()
                .forEach {

                    val detailType = it.type()
                    // The tire rotation and oil change keys are left out of the tracking data,
                    // here and in the loop below.
                    if ((detailType.getTrackingContextDataKey() == "db-tirerotation") ||
                        (detailType.getTrackingContextDataKey() == "db-oilchange")
                    )
                        return@forEach

                    extraData[detailType.getTrackingContextDataKey()] =
                        carCareTrackingHelper.contextDataValue(true, it.trackable())
                    trackedTypes.add(detailType)
                }

            // Any event type not found in the snapshot is reported with contextDataValue(false,
            // false), so each remaining key gets a value.
            DashboardEventType.values()
                .forEach {

                    val detailType = it
                    if ((detailType.getTrackingContextDataKey() == "db-tirerotation") ||
                        (detailType.getTrackingContextDataKey() == "db-oilchange")
                    )
                        return@forEach

                    if (!trackedTypes.contains(detailType)) {
                        extraData[detailType.getTrackingContextDataKey()] =
                            carCareTrackingHelper.contextDataValue(false, false)
                    }
                }

            extraData["DranoNiaHBV"] =
                if (vehicle.hasPrice()) "CHBV exists" else "CHBV does not exist"

            var prevPageTracking = ""

            if (activity != null) {
                // The previous page name is taken only from a VehicleSummaryActivity; otherwise it
                // stays empty.
                prevPageTracking = (activity as? VehicleSummaryActivity)?.trackingScreenName ?: ""
            }

            if (vehicle.hasStatus()) {
                vehicle.getShortStatus()?.let { extraData["majorservice"] = it }
            }

            extraData["dashboardstrength"] = vehicle.dashboardStrength()

            val state = "Dashboard"
            // The tracking call is sent on the Default dispatcher, after the whole map has been
            // built.
            viewModelScope.launch(Dispatchers.Default) {
                Timber.d("trackData state=$state & prevPageTracking=$prevPageTracking & extraData=$extraData")
                carCareTrackingHelper.trackState(
                    state,
                    "Dashboard",
                    prevPageTracking,
                    extraData
                )
            }
        }
    }

    val gloveboxToSettingsVariation: GloveboxToSettingsVariationTypes
        get() = gloveboxToSettingsABTest.currentVariation()


    /**
     * Reads the state flow's current value, so every vehicle-based call sees the latest emission.
     */
    fun getVehicleWithPrice(): VehicleWithPrice {
        return vehicleWithPriceStateFlow.value
    }

    /**
     * The vehicle counts as saved when hasHistoryMd5 is true for its id.
     */
    fun isVehicleSaved(): Boolean {
        return vehicleManager.hasHistoryMd5(vehicle.id())
    }

    /**
     * Returns null on a Failure result or when any nested field along the path to the token is
     * missing.
     */
    suspend fun getVHRTradeInLeadToken(vehicleId: Long): String? = withContext(Dispatchers.IO) {
        // Because it is started in viewModelScope, the fetch belongs to the view model rather than
        // to the caller's coroutine.
        val fetchDeferred = viewModelScope.async {
            garageRepo.getVehicleRemoteData(vehicleId)
        }
        when (val dataResult = fetchDeferred.await()) {
            is Result.Failure -> null
            is Result.Success -> dataResult.data?.dashboard?.tradeInLead?.token
        }
    }


    fun postVehiclePhoto(selectedImage: Uri?) {
        viewModelScope.launch {
            vehicleRepo.uploadVehiclePhoto(vehicle.id(), selectedImage)
        }
    }

    /**
     * Blocks the calling thread until the first emission; called from init, so creating the view
     * model waits for it.
     */
    fun loadFavoriteShop() {
        val favShop = rxDbHelper.observeFavoriteOrRecentShop(vehicle.id())
            .subscribeOn(Schedulers.io())
            .blockingFirst()
        // An empty result becomes null, which turns off the co-branding and coupon checks above.
        favoriteShopState.value = favShop.orNull()
        Timber.d("favoriteShop: ${favoriteShopState.value}")

    }

}
