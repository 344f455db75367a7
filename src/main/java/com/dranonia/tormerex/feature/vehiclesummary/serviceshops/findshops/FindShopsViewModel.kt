/*
 * ViewModel for the shop-finding screen that turns a chosen city into a filtered list of service
 * shops held in a view-state flow. A city comes from the constructor, a place suggestion or the
 * device location, and each search runs through runSearchJob, which sets Loading and then
 * publishes the resulting city into cityState. The init block watches cityState and, for each
 * non-null city, observes the shops stored in Room for it, applies the name filter words and emits
 * Results. Shop emails are read once from Firebase and kept as a Deferred, while shop suggestions
 * are handed to the JobManager.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.feature.util.ServiceShopsSearchHelper
import com.dranonia.tormerex.feature.util.ServiceShopsSearchHelper.SearchResult
import com.dranonia.tormerex.feature.vehiclesummary.common.ShopType
import com.dranonia.tormerex.network.job.ServiceShopSuggestJob
import com.dranonia.tormerex.util.PermissionHelper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The four assisted values come from ViewModelFactory.create; the rest are injected.
 */
class FindShopsViewModel @AssistedInject constructor(
    @Assisted private val vehicleId: Long,
    @Assisted searchedCity: SearchedCity?,
    @Assisted private val shopTypeToShow: ShopType,
    context: Context,
    private val vehicleDb: VehicleDatabase,
    private val serviceShopsSearchHelper: ServiceShopsSearchHelper,
    private val jobManager: JobManager,
    @Assisted private val isMetric: Boolean
) : StateViewModel<FindShopsViewState>() {
    /**
     * Starts as an empty Results list, so observers see a value before any search ends.
     */
    private val _stateFlow = MutableStateFlow<FindShopsViewState>(FindShopsViewState.Results(emptyList()))
    override val mutableState: MutableStateFlow<FindShopsViewState> get() = _stateFlow
    private val cityState = MutableStateFlow(searchedCity)
    val cityFlow = cityState as StateFlow<SearchedCity?>
    /**
     * Stays null until the first email sync starts, and is then reused by getShopEmails.
     */
    private var shopEmailsJob: Deferred<Map<String, String>>? = null

    private val shopFilterState = MutableStateFlow(emptyList<String>())
    private var searchSuggestion: SearchSuggestion = SearchSuggestion.create("","")

    /**
     * Kept so that a newer search can cancel one still running.
     */
    private var searchJob: Deferred<SearchResult>? = null

    /**
     * With no starting city, a search needs both the location permission and enabled location;
     * otherwise Error.ServerError is shown and no search runs.
     */
    init {
        if (cityFlow.value == null) {
            if (PermissionHelper.hasPermissions(context, PermissionHelper.LOCATION_PERMISSIONS) &&
                PermissionHelper.isLocationEnabled(context)
            ) {
                refreshCurrentLocation()
            } else {
                updateState { current -> current.run { FindShopsViewState.Error.ServerError } }
            }
        } else {
            viewModelScope.launch {
                searchByCity(cityState.value!!)
            }
        }

        // flatMapLatest drops the previous city's database observation when a new city arrives;
        // the second argument is true only for ShopType.NonDranonia.
        cityFlow.filterNotNull().flatMapLatest {
            vehicleDb.getSearchedCityCfxShopRelDao()
                .observeServiceShops(it.locationId(), shopTypeToShow == ShopType.NonDranonia)
        }.combine(shopFilterState) { list: List<ServiceShop>, shopFilter: List<String> ->
            return@combine if (shopFilter.isEmpty()) list
            else list.filter { shop ->
                shopFilter.all { shop.companyName.contains(it, ignoreCase = true) }
            }
        }.onEach {
            // Every database or filter change replaces the state with Results, e.g. filter
            // ["auto", "pro"] keeps "Pro Auto Care" but drops "Auto Shop", since each word must
            // appear in companyName, ignoring case.
            updateState { current -> current.run {
                FindShopsViewState.Results(it)
            } }
        }.catch {
            // After an error is logged here the flow completes, so later database changes no
            // longer reach the state.
            Timber.e(it)
        }.launchIn(viewModelScope)
    }

    private fun refreshCurrentLocation() {
        viewModelScope.launch {
            updateState { current -> current.run { FindShopsViewState.Loading } }
            val city = serviceShopsSearchHelper.searchedCityFromCurrentLocation()
            // The search publishes the city itself once its job has ended.
            searchByCity(city)
        }
    }

    private suspend fun runSearchJob(block: suspend () -> SearchResult) {
        // Cancelling makes the older caller's await throw, so its later state updates never run
        // and cannot overwrite this search.
        if (searchJob?.isActive == true) searchJob!!.cancel()

        updateState { current -> current.run { FindShopsViewState.Loading } }
        val job = viewModelScope.async {
            block()
        }
        searchJob = job
        // A null searchedCity shows Empty; setting cityState to null starts no new observation
        // because filterNotNull skips it.
        when (val result = job.await()) {
            is SearchResult.Finished -> {
                result.searchedCity?.let { searchedCity ->
                } ?: updateState { current -> current.run { FindShopsViewState.Empty } }
                // A non-null city triggers the init observation, which replaces Loading with
                // Results.
                cityState.value = result.searchedCity
            }
            is SearchResult.Error -> {
                // A failed search leaves cityState unchanged.
                updateState { current -> current.run { FindShopsViewState.Error.NetworkError } }
            }
        }
    }

    /**
     * Read by the combine in init; an empty list shows every shop.
     */
    fun setShopFilter(value: List<String>) {
        shopFilterState.value = value
    }

    fun placeSuggestion(value: SearchSuggestion) {
        searchSuggestion = value
        viewModelScope.launch {
            searchBySuggestion(searchSuggestion)
        }
    }

    fun syncShopEmailsWithFirebase() {
        // Each call starts a fresh read and replaces the cached Deferred; the single-value
        // listener fires once and is then removed.
        shopEmailsJob = viewModelScope.async {
            // Convert the callback-based API to a coroutine
            suspendCoroutine<Map<String, String>> { continuation ->
                FirebaseDatabase.getInstance().getReference("shop_emails").addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onCancelled(databaseError: DatabaseError) {
                        continuation.resumeWithException(Exception(databaseError.message))
                    }
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        Timber.d("readProspectShopsEmail: dataSnapshot=$dataSnapshot")

                        val shopsEmail = dataSnapshot.getValue()
                        // Data that is missing or not a map fails the Deferred, so the exception
                        // is rethrown from getShopEmails.
                        if (shopsEmail == null || shopsEmail !is Map<*, *>) {
                            continuation.resumeWithException(IllegalStateException("Invalid Data"))
                        } else {
                            continuation.resume(shopsEmail as Map<String, String>)
                        }
                    }
                })
            }
        }
    }

    private suspend fun searchBySuggestion(searchSuggestion: SearchSuggestion) {
        runSearchJob { serviceShopsSearchHelper.doNewSearch(searchSuggestion, vehicleId, shopTypeToShow, isMetric) }
    }

    private suspend fun searchByCity(searchedCity: SearchedCity) {
        runSearchJob { serviceShopsSearchHelper.findShops(searchedCity, vehicleId, shopTypeToShow, isMetric) }
    }

    suspend fun getShopEmails(): Map<String, String> {
        // Starts the sync on first use; later calls await the same Deferred, so a failure is
        // rethrown on every call.
        if (shopEmailsJob == null) syncShopEmailsWithFirebase()
        return shopEmailsJob!!.await()
    }

    fun suggestShop(serviceShop: ServiceShop) {
        // Queued to run in the background, with the shop converted by toAutoValue.
        jobManager.addJobInBackground(ServiceShopSuggestJob(vehicleId, serviceShop.toAutoValue()))
    }

    @AssistedInject.Factory
    interface ViewModelFactory {
        fun create(
            vehicleId: Long,
            searchedCity: SearchedCity?,
            shopTypeToShow: ShopType,
            isMetric: Boolean
        ): FindShopsViewModel
    }
}
