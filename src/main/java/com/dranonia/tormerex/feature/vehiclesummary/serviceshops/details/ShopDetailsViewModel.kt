/*
 * Keeps the view state for one service shop's details screen in a single state flow, and each
 * database stream or user action writes into it through updateState. At construction it starts a
 * network refresh of the shop and then reads the shop rows. It also listens to the coupon, review
 * and favorite-relation streams for the shop's compCode from the initial state. Reviews are
 * filtered by the search query and ordered by the chosen sorting before they reach the state.
 * Favorite toggles run one at a time and wait for the latest refresh, and the tracking methods
 * read the current state's shop to build their analytics and beacon payloads.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details

import androidx.lifecycle.viewModelScope
import com.birbit.android.jobqueue.JobManager
import com.dranonia.CarCareNetwork.api.BeaconWebApi
import com.dranonia.CarCareNetwork.api.send.BadgeBeaconData
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.room.entity.ServiceShopEntity
import com.dranonia.entities.kotlin.ShopReview
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.network.job.ServiceShopByCompCodeJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.usecase.MarkFavoriteShopUseCase
import com.dranonia.tormerex.network.usecase.UnMarkFavoriteShopUseCase
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.awaitFirstOrNull
import timber.log.Timber

class ShopDetailsViewModel @AssistedInject constructor(
    @Assisted initialViewState: ShopDetailsViewState,
    vehicleDb: VehicleDatabase,
    private val jobManager: JobManager,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    dranoniaAccountManager: DranoniaAccountManager,
    private val carcareOptimizelyManager: OptimizelyManager,
    private val beaconWebApi: BeaconWebApi,
    private val markFavoriteShopUseCase: MarkFavoriteShopUseCase,
    private val unMarkFavoriteShopUseCase: UnMarkFavoriteShopUseCase
) : StateViewModel<ShopDetailsViewState>() {

    /**
     * The running favorite toggle; while it is active, further toggle calls are dropped.
     */
    private var favoriteJob: Job? = null

    /**
     * The latest shop refresh. A favorite toggle waits for it, so the refresh cannot land after
     * the favorite change.
     */
    private var refreshJob: Job? = null

    private val _stateFlow = MutableStateFlow(initialViewState)

    /**
     * Exposes the backing flow so the StateViewModel base can read and update the state.
     */
    override val mutableState: MutableStateFlow<ShopDetailsViewState> get() = _stateFlow

    /**
     * Shop rows for this compCode, filled once the first refresh has finished; empty until then.
     */
    var shops: List<ServiceShopEntity> = emptyList()

    /**
     * compCode of the vehicle's first favorite relation, or null when it has none.
     */
    private val selectedCompCodeFlow = MutableStateFlow<String?>(null)

    private val sorting = MutableStateFlow(ShopReview.Sorting.MOST_RECENT)
    private val searchQuery = MutableStateFlow("")

    /**
     * Read once at construction, so later account changes are not reflected.
     */
    val hasPremiumAccess = dranoniaAccountManager.dranoniaAccount.isCanadian

    init {
        // Stored so a favorite toggle started during startup waits for this fetch and the database
        // read that follows it.
        refreshJob = viewModelScope.launch {
            awaitShopRefresh()
            val serviceShops =
                vehicleDb.getServiceShopDao().getShopsByCompCode(state.serviceShop.compCode)
            shops = serviceShops
            // Each row replaces serviceShop in turn, so the last row in the list wins; an empty
            // list leaves the initial shop unchanged.
            shops.forEach { serviceShop ->
                updateState { current -> current.run { copy(serviceShop = serviceShop.toServiceShop()) } }
            }
        }

        // Any coupon emission replaces the state's coupon; a stream failure is stored as the error
        // and ends this collection.
        vehicleDb.getShopProfileCouponDao().getShopCoupon(state.serviceShop.compCode).onEach {
            updateState { current -> current.run {
                copy(shopProfileCoupon = it)
            } }
        }.catch {
            updateState { current -> current.run {
                copy(error = it)
            } }
        }.launchIn(viewModelScope)

        // The inner combine filters and the outer one sorts, so a change to the reviews, the query
        // or the sorting rebuilds the list.
        combine(
            combine(
                vehicleDb.getShopReviewDao().getShopReviews(state.serviceShop.compCode),
                searchQuery
            ) { reviews, searchQuery ->
                if (searchQuery.isNotBlank()) {
                    // For example, the query "oil" keeps a review with comments "Oil change done"
                    // because case is ignored, and it drops reviews whose comments are null.
                    reviews.filter {
                        it.comments?.contains(searchQuery, ignoreCase = true)
                            ?: false
                    }
                } else {
                    // A blank query, including one made only of spaces, keeps every review.
                    reviews
                }
            },
            sorting
        ) { reviews, sorting ->
            reviews.sortedWith(sorting.comparator)
        }
            .onEach {
                updateState { current -> current.run { copy(shopReviews = it) } }
            }
            .catch {
                updateState { current -> current.run { copy(error = it) } }
            }.launchIn(viewModelScope)

        val vehicle = initialViewState.vehicle
        // Without a vehicle there is no favorite stream, and isFavorite keeps its initial value.
        vehicle?.let { vehicle ->
            vehicleDb.getServiceShopVehicleRelDao().getFavoriteRels(vehicle.id).onEach {
                // Only the first relation counts; with relations for shops A and B and this shop
                // being B, isFavorite becomes false.
                selectedCompCodeFlow.value = it.firstOrNull()?.compCode
                updateState { current -> current.run {
                    copy(isFavorite = selectedCompCodeFlow.value == serviceShop.compCode)
                } }
            }.catch {
                updateState { current -> current.run { copy(error = it) } }
            }.launchIn(viewModelScope)
        }

        // Mirrors the query into the state so the screen can show the current search text.
        searchQuery.onEach {
            updateState { current -> current.run {
                copy(shopReviewSearchQuery = it)
            } }
        }.catch {
            updateState { current -> current.run { copy(error = it) } }
        }.launchIn(viewModelScope)
    }

    private fun unMarkFavoriteShop(vehicleId: Long, compCode: String) {
        // Returns as soon as the coroutine is launched; the use case then runs on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            unMarkFavoriteShopUseCase(vehicleId, compCode)
        }
    }

    private fun markFavoriteShop(vehicleId: Long, compCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            markFavoriteShopUseCase.markFavoriteShop(vehicleId, compCode)
        }
    }

    fun getVehicle(): Vehicle? = state.vehicle

    fun setSearchQuery(value: String) {
        searchQuery.value = value
    }

    fun getSorting() = sorting.value

    fun setSorting(value: ShopReview.Sorting) {
        sorting.value = value
    }

    fun toggleFavorite(setFavorite: Boolean) {
        // A second tap while a toggle is still running is ignored rather than queued.
        if (favoriteJob?.isActive == true) return
        favoriteJob = viewModelScope.launch {
            // A refresh still in flight finishes before the favorite change is made.
            refreshJob?.join()
            try {
                if (setFavorite) {
                    // With no vehicle in the state, the !! throws, and the catch below then stores
                    // the error and sets isFavorite to the opposite of the request.
                    markFavoriteShop(getVehicle()!!.id, state.serviceShop.compCode)
                    trackShopDetailsEvent("FavoriteShop", "Favorite: ")
                    carcareOptimizelyManager.trackEvent("FavoriteShop")
                } else {
                    unMarkFavoriteShop(getVehicle()!!.id, state.serviceShop.compCode)
                }
                // Set directly from the argument; the favorite-relation stream may overwrite it
                // when the database emits.
                updateState { current -> current.run { copy(isFavorite = setFavorite) } }
            } catch (e: Exception) {
                updateState { current -> current.run { copy(isFavorite = !setFavorite, error = e) } }
            }
        }
    }

    fun getSelectedCompCodeFlow(): StateFlow<String?> = selectedCompCodeFlow

    /**
     * The prefix, company name and compCode are combined by the tracking helper into one shopinfo
     * value.
     */
    fun trackShopDetailsEvent(key: String, prefix: String) {
        carCareTrackingHelper.trackEvent(
            key,
            "Service Shops Details", "Service Shops",
            mapOf(
                "shopinfo" to carCareTrackingHelper.buildShopInfo(
                    prefix,
                    state.serviceShop.companyName,
                    state.serviceShop.compCode
                )
            )
        )
    }

    /**
     * Clears only the error and leaves the rest of the state as it is.
     */
    fun resetViewState() = updateState { current -> current.run { copy(error = null) } }

    fun refreshData() {
        // Replaces refreshJob, so a later toggle waits for this newer refresh rather than the
        // startup one.
        refreshJob = viewModelScope.launch { awaitShopRefresh() }
    }

    private suspend fun awaitShopRefresh() {
        // Progress is cleared once the job has ended: the stream's first status (RUNNING) is
        // skipped, so the next one (FINISHED or ERROR), or its completion on a cancel, ends the wait.
        updateState { current -> current.run { copy(isShowProgress = true) } }
        // Suspends until the shop has been fetched by the job
        JobManagerOnSubscribe.create(
            jobManager,
            ServiceShopByCompCodeJob(state.serviceShop.compCode)
        ).skip(1).awaitFirstOrNull()
        // Runs after the wait ends, whether the job finished or failed.
        updateState { current -> current.run { copy(isShowProgress = false) } }
    }

    fun trackLifetimeBadgeShown() {
        // No beacon is sent for shops without the lifetime badge.
        if (state.serviceShop.hasLifetimeBadge) {
            viewModelScope.launch {
                // The coroutine only subscribes; the request runs on the Rx IO scheduler, and its
                // outcome is only logged.
                beaconWebApi.sendBadgeImpressionBeacon("lifetimeDealer", BadgeBeaconData(state.serviceShop.compCode))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { Timber.d("Beacon tracking has been deemed completed for shop with compCode ${state.serviceShop.compCode}") },
                        { Timber.e("Beacon tracking failed for shop with compCode ${state.serviceShop.compCode}") }
                    )
            }
        }
    }

    /**
     * Lets the initial view state be passed in at creation while the other dependencies are
     * injected.
     */
    @AssistedInject.Factory
    interface ShopDetailsViewModelFactory {
        fun create(initialViewState: ShopDetailsViewState): ShopDetailsViewModel
    }

    fun trackScheduleServiceClick() {
        // Sends an experiment event separate from the CarCareTrackingHelper analytics.
        carcareOptimizelyManager.trackEvent("scheduleServiceCTAClick", "serviceConnection")
    }

}
