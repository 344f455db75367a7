/*
 * Backs the service-shop screen for one vehicle by merging favorite, recent and nearby shops into
 * a single filtered, sorted list held in view state. Database flows for favorites, recent shops
 * and the shops of the searched city each write their header's entries into shopsFlow through
 * addToShops under a mutex. A combine over that list, the selected makes and the filters re-runs
 * applyFilters and publishes the result whenever any of them changes. Searches and location
 * lookups set searchedCityState, which switches the nearby-shop observation to the new city. The
 * status of the background shop fetch job drives the load state.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.compositeDisposable
import androidx.lifecycle.viewModelScope
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.JobManager
import com.dranonia.CarCareNetwork.api.BeaconWebApi
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.entities.autovalue.Vehicle as AVVehicle
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.feature.util.ServiceShopsSearchHelper
import com.dranonia.tormerex.feature.util.ServiceShopsSearchHelper.SearchResult
import com.dranonia.tormerex.feature.vehiclesummary.common.ShopType
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewState.LoadState
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewState.ServiceShopScreen
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewState.ShopData
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.Filters
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.SortOrder
import com.dranonia.tormerex.network.job.FindShopsGetJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.service.VehicleSyncStatus
import com.dranonia.tormerex.util.PermissionHelper
import com.dranonia.tormerex.util.PermissionHelper.LOCATION_PERMISSIONS
import com.dranonia.util.context.enResources
import com.dranonia.util.resources.stringArrayToMap
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.bradalor.rest.queue.NetworkNotAvailableException
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job as Job2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import com.dranonia.tormerex.R

@SuppressLint("MissingPermission")
class ServiceShopsViewModel @AssistedInject constructor(
    @Assisted
    vehicleStateFlow: StateFlow<AVVehicle?>,
    private val context: Context,
    private val jobManager: JobManager,
    private val vehicleDb: VehicleDatabase,
    private val vehicleManager: VehicleSyncStatus,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val serviceShopsSearchHelper: ServiceShopsSearchHelper,
    private val beaconWebApi: BeaconWebApi,
) : StateViewModel<ServiceShopsViewState>() {

    /**
     * Every shown entry across all headers, sorted by header and holding each compCode at most
     * once; it is written only inside addToShops.
     */
    private val shopsFlow = MutableStateFlow<List<ShopData>>(emptyList())
    override val mutableState = MutableStateFlow(ServiceShopsViewState())
    private val filterState = MutableStateFlow(Filters.DEFAULT)
    private val searchedCityState = MutableStateFlow<SearchedCity?>(null)
    private var searchJob: Job2? = null

    private val selectedMakesState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    private val signedIn = dranoniaAccountManager.dranoniaAccount.isAuthenticated

    /**
     * The assisted flow must already hold a vehicle, because the !! throws during construction if
     * its current value is null.
     */
    private val vehicleFlow = MutableStateFlow(Vehicle.fromAutoValue(vehicleStateFlow.value!!))

    val vehicle: StateFlow<Vehicle>
        get() = vehicleFlow

    /**
     * Setting this emits on filterState, which re-runs the combine below and republishes the
     * filtered list.
     */
    var filters: Filters
        get() = filterState.value
        set(value) {
            filterState.value = value
        }

    val searchedCity: SearchedCity?
        get() = searchedCityState.value

    var selectedMakes: List<String>
        get() = selectedMakesState.value
        set(value) {
            selectedMakesState.value = value
        }

    /**
     * Serializes addToShops, whose read-modify-write of shopsFlow spans a suspending coupon lookup
     * and is reached from several collectors.
     */
    private val mutex = Mutex()

    /**
     * Maps built from the English resources so their values compare against the service and
     * amenity strings stored on shops, whatever the device locale.
     */
    private val serviceNames =
        context.enResources
            .stringArrayToMap(R.array.shop_services)
    private val amenityNames =
        context.enResources
            .stringArrayToMap(R.array.shop_amenities)


    init {

        vehicleStateFlow
            .filterNotNull().map { Vehicle.fromAutoValue(it) }
            .onEach { vehicleFlow.value = it }
            .launchIn(viewModelScope)

        // The vehicle id is read once here, so the favorite and recent queries stay bound to the
        // vehicle present at construction even if vehicleFlow later changes.
        vehicleDb.getServiceShopVehicleRelDao()
            .getFavoriteShops(vehicleFlow.value.id)
            .onEach {
                addFavoriteShops(it) }
            .catch {
                Timber.e(it)
            }.launchIn(viewModelScope)

        vehicleDb.getServiceShopVehicleRelDao()
            .getRecentShops(vehicleFlow.value.id, 3)
            .onEach {
                addRecentShops(it) }
            .catch {
                Timber.e(it)
            }.launchIn(viewModelScope)


        // Make filtering keeps a shop only if its company name contains every selected make,
        // ignoring case; with no makes selected, all shops pass to applyFilters.
        combine(shopsFlow, selectedMakesState, filterState) { shopsData, searchMakes, filters ->
            var sortedShops: List<ShopData> = shopsData
            if (searchMakes.isNotEmpty()) {
                sortedShops = shopsData.filter { shopData ->
                    searchMakes.all { make ->
                        shopData.shop.companyName.contains(
                            make,
                            ignoreCase = true
                        )
                    }
                }
            }
            applyFilters(sortedShops, filters)
        }
            .onEach { shops ->
                updateState { current -> current.run {
                    // The filter count and city description are read from the state flows at
                    // emission time, not from the combined values.
                    copy(
                        filtersCount = filterState.value.getCountChangedFilters(),
                        searchedCityDescription = searchedCityState.value?.description() ?: "",
                        shops = shops
                    )
                } }
                // LoadingState is set only when the filtered list is non-empty, so an empty result
                // leaves the previous load state in place.
                if (shops.isNotEmpty())
                    updateState { current -> current.run {
                        copy(state = LoadState.LoadingState)
                    } }
            }.catch {
                Timber.e(it)
            }.launchIn(viewModelScope)

        // flatMapLatest drops the observation of the previous city, so only shops of the latest
        // searched city reach publishNearbyShop.
        searchedCityState
            .filterNotNull()
            .flatMapLatest { searchedCity ->
                vehicleDb.getSearchedCityCfxShopRelDao()
                    .observeServiceShopsForVehicle(vehicleFlow.value.id, searchedCity.locationId())
            }
            .onEach {
                publishNearbyShop(it) }
            .catch {
                Timber.e(it)
            }.launchIn(viewModelScope)

        with(PermissionHelper) {
            // With location available, a nearby fetch starts and the map opens; otherwise the list
            // screen is shown and nothing is fetched until a search or refresh.
            if (hasLocationPermission() && isLocationEnabled(context)) {
                getNewNearbyShops()
                showScreen(ServiceShopScreen.MapScreen)
            } else {
                showScreen(ServiceShopScreen.ListScreen)
            }
        }
    }

    fun showScreen(screen: ServiceShopScreen) {
        updateState { current -> current.run {
            copy(screen = screen)
        } }
    }

    fun clearFilters() {
        // Only the makes filter is reset; distance, ratings, services, amenities, sort order and
        // the other flags keep their values.
        filterState.value = filterState.value.copy(makes = LinkedHashMap())
    }

    fun doNewSearch(searchSuggestion: SearchSuggestion) {
        // Cancelling the running search keeps an older result from overwriting searchedCityState
        // after a newer one.
        if (searchJob?.isActive == true) {
            searchJob?.cancel()
        }
        searchJob = viewModelScope.launch {
            updateState { current -> current.run { copy(state = LoadState.ContentState) } }
            when (val searchResult = serviceShopsSearchHelper.doNewSearch(
                searchSuggestion,
                vehicleFlow.value.id,
                ShopType.Dranonia,
                vehicleFlow.value.metric
            )) {
                is SearchResult.Finished -> {
                    // Setting the city triggers the flatMapLatest collector in init, which loads
                    // that city's shops from the database.
                    searchedCityState.value = (searchResult.searchedCity)
                }
                is SearchResult.Error -> {
                    // Any SearchResult.Error is shown as a network-unavailable error, whatever its
                    // cause.
                    updateState { current -> current.run { copy(state = LoadState.ERROR(NetworkNotAvailableException())) } }
                }
            }
        }
    }


    private fun applyFilters(
        shopsList: List<ShopData>,
        filters: Filters
    ): List<ShopData> {
        // Each shop passes only if every active filter below holds; inactive filters evaluate to
        // true.
        val filteredShops = shopsList.filter { shopData ->
            val filteredServices = serviceNames.filter { (_, value) ->
                value in shopData.shop.topServices
            }
            val filteredAmenities = amenityNames.filter { (_, value) ->
                shopData.shop.shopProfile?.amenities?.contains(value) == true
            }

            // The rating threshold is the last word of the first selected rating value, so a value
            // ending in "4" gives 4.0, while "any" or no selection gives 0.0. A last word that is
            // neither "any" nor numeric makes toFloat throw.
            val ratingNum =
                if (filters.ratings.isNotEmpty() && filters.ratings.values.first()
                        .split(" ").last() != context.getString(R.string.txt_any)
                ) filters.ratings.values.first()
                    .split(" ").last().toFloat() else 0.0F

            // A null distance becomes Float.MIN_VALUE, the smallest positive float, so such shops
            // pass any positive distance limit; the distance comparison is strict.
            val showFilter =
                (shopData.shop.distance ?: Float.MIN_VALUE) < filters.distance.miles &&
                        (if (filters.appointmentOnline) shopData.shop.shopProfile?.appointmentNeeded == true else true) &&
                        (if (filters.couponsAvailable) shopData.coupon?.isUnexpired == true else true) &&
                        (if (filters.openNow) shopData.shop.shopProfile?.isOpenNow() == true else true) &&
                        (if (filters.services.isNotEmpty()) filters.services.keys.all {
                            filteredServices.containsKey(it)
                        } else true) &&
                        (if (filters.makes.isNotEmpty()) filters.makes.values.all {
                            shopData.shop.topMakes.contains(
                                it
                            )
                        } else true) &&
                        (if (filters.amenities.isNotEmpty()) filters.amenities.keys.all {
                            filteredAmenities.containsKey(
                                it
                            )
                        } else true) &&
                        shopData.shop.averageRating >= ratingNum
            showFilter
        }

        // Sorting runs over the whole filtered list, across all headers.
        val sortBy: Comparator<ShopData> = when (filters.sortBy) {
            // compareBy puts shops with a null distance first.
            SortOrder.Default -> compareBy { it.shop.distance }
            // Reversing the ascending comparator gives favoritesToday descending and, for ties,
            // distance ascending.
            SortOrder.Favorites -> compareBy<ShopData> { it.shop.favoritesToday.toFloat() }
                .thenByDescending { it.shop.distance }
                .reversed()
            // For example, C(5.0, 3 reviews, 5 mi), B(4.5, 10, 1 mi) and A(4.5, 10, 2 mi) sort as
            // C, B, A: rating descending, then review count descending, then nearer first.
            SortOrder.Rating -> compareBy<ShopData>({ it.shop.averageRating }, { it.shop.numberOfReviews })
                .thenByDescending { it.shop.distance }
                .reversed()
        }
        return filteredShops.sortedWith(sortBy)
    }

    fun getNewNearbyShops() {
        viewModelScope.launch {
            val city = serviceShopsSearchHelper.searchedCityFromCurrentLocation()
            // The city is published before the job starts, so the database observation of that
            // city is active while the fetch writes results.
            searchedCityState.value = (city)
            subscribeToJob(
                FindShopsGetJob(
                    vehicleFlow.value.id,
                    city,
                    ShopType.Dranonia,
                    vehicleFlow.value.metric
                )
            )
        }
    }

    @SuppressLint("MissingPermission")
    fun hasLocationPermission(): Boolean {
        return with(PermissionHelper) {
            hasPermissions(context, LOCATION_PERMISSIONS)
        }
    }

    fun isSignedIn(): Boolean {
        return signedIn
    }

    /**
     * True only when the sync status holds both the favorite-shops and recent-shops hashes for
     * this vehicle.
     */
    fun isVehicleEligible(): Boolean {
        return vehicleManager.hasFavoriteShopsMd5(vehicleFlow.value.id) &&
                vehicleManager.hasRecentShopsMd5(vehicleFlow.value.id)
    }

    private suspend fun addFavoriteShops(shops: List<ServiceShop>) {
        // For a user the fraud status marks as removed, favorites are not written, so any FAV
        // entries already in shopsFlow stay as they were.
        if (!dranoniaAccountManager.dranoniaAccount.fraudStatusFlow.value.isUserRemoved) {
            addToShops(ShopListHeader.FAV, shops)
        }
    }

    private fun publishJobStatus(status: JobStatus) {
        val uiState = when (status.progress) {
            JobStatus.JobProgress.IDLE -> LoadState.IdleState
            JobStatus.JobProgress.RUNNING -> LoadState.ContentState
            // An error that is not an Exception yields ERROR with null.
            JobStatus.JobProgress.ERROR -> LoadState.ERROR(status.getError() as? Exception)
            // FINISHED shows content at once and switches to LoadingState 2800 ms later in a
            // separate coroutine.
            JobStatus.JobProgress.FINISHED -> {
                viewModelScope.launch {
                    delay(2800)
                    updateState { current -> current.run { copy(state = LoadState.LoadingState) } }
                }
                LoadState.ContentState
            }
            null -> LoadState.IdleState
        }
            updateState { current -> current.run { copy(state = uiState) } }
    }


    /**
     * Shops before the first one that is neither Dranonia 4 Life nor loyalty go under FEATURED and
     * the rest under MORE. For [L, L, N, L] the index is 2, giving FEATURED = [L, L] and MORE =
     * [N, L]. If none match (-1), every shop is featured; if the first one matches (0), every shop
     * goes under MORE.
     */
    private suspend fun publishNearbyShop(shops: List<ServiceShop>) {
        // Leading Dranonia 4 Life / loyalty shops are featured, the rest are listed below them
        val index = shops.indexOfFirst { !it.dranonia4Life && !it.shopLoyalty }
        val fade =
            if (index < 0) shops to emptyList()
            else if (index == 0) emptyList<ServiceShop>() to shops
            else shops.subList(0, index) to shops.subList(index, shops.size)

        // Each call takes the mutex separately, so collectors can briefly see the new featured
        // shops next to the previous MORE entries.
        addToShops(ShopListHeader.FEATURED, fade.first)
        addToShops(ShopListHeader.MORE, fade.second)
    }

    private suspend fun addRecentShops(shops: List<ServiceShop>) {
        if (!dranoniaAccountManager.dranoniaAccount.fraudStatusFlow.value.isUserRemoved) {
            addToShops(ShopListHeader.RECENT, shops)
        }
    }

    fun refreshNearbyShops() {
        if (hasLocationPermission()) {
            getNewNearbyShops()
        }
    }

    private fun subscribeToJob(job: Job) {
        // The subscription goes into compositeDisposable, and Schedulers.io() runs the job
        // subscription off the main thread.
        val disposable = compositeDisposable
        val mOnSubscribeJob = JobManagerOnSubscribe
            .create(jobManager, job)
            .subscribeOn(Schedulers.io())

        disposable.add(
            mOnSubscribeJob.subscribe(
                { publishJobStatus(it) },
                { publishJobStatus(JobStatus.ofError(it)) }
            )
        )
    }

    fun selectMake(make: String?) {
        // A null make returns from selectMake through the inline find lambda, leaving the filters
        // unchanged.
        val foundMake =
            context.resources.stringArrayToMap(R.array.makes)
                .entries.find { (_, value) ->
                    value.equals(make ?: return, ignoreCase = true)
                }
        // A name found in the makes array, ignoring case, replaces the whole makes filter with
        // just that entry; an unknown name changes nothing.
        if (foundMake != null) {
            filterState.value = filterState.value.copy(
                makes = linkedMapOf(foundMake.key to foundMake.value)
            )
        }
    }

    private suspend fun addToShops(type: ShopListHeader, shopsList: List<ServiceShop>) = mutex.withLock {
        // Old entries of the same header are dropped first, so each call fully replaces that
        // header's shops.
        val data =
            shopsFlow.value.filter { it.type != type } +
                    shopsList.map {
                        ShopData(
                            it,
                            vehicleDb.getShopProfileCouponDao().getShopCoupon(it.compCode).first(),
                            type
                        )
                    }
        val sorted =
            data.sortedWith(compareBy(ShopData::type))

        val result = hashSetOf<String?>()
        // HashSet.add returns false for a compCode already seen, so a shop listed under two
        // headers survives only under the one that sorts first.
        shopsFlow.value = sorted.filter { result.add(it.shop.compCode) }
    }

    companion object

    @AssistedInject.Factory
    interface Factory {
        /**
         * The vehicle flow is supplied at creation, while the other constructor dependencies come
         * from injection.
         */
        fun create(vehicleStateFlow: StateFlow<AVVehicle?>): ServiceShopsViewModel
    }
}
