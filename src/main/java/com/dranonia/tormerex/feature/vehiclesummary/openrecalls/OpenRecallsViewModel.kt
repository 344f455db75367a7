/*
 * Backs the open-recalls screen for one vehicle. loadData reads the vehicle's favourite shops, up
 * to five recent shops and its recall records from the local database on the IO dispatcher.
 * getUiVersion then picks which shop suggestion to show and posts it, with its shops, to
 * uiVersionAndShops. Only after that are the records and shop lists copied into the state flow.
 * The choice falls through the favourite shop, then a recent shop, then shops near the geocoded
 * postal code, and ends in a redirect to the shops tab. The track methods forward fixed event
 * names and labels to the two analytics helpers.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.location.ReactiveLocationProvider
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * vehicleId is supplied for each instance through Factory, while the database, the analytics
 * helpers and the shop API are injected.
 */
class OpenRecallsViewModel @AssistedInject constructor(
    @Assisted
    val vehicleId: Long,
    val vehicleDb: VehicleDatabase,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val carcareOptimizelyManager: OptimizelyManager,
    private val voltronWebApi: VehicleApi
) : StateViewModel<OpenRecallsViewState>() {

    @AssistedInject.Factory
    interface Factory {
        fun create(vehicleId: Long): OpenRecallsViewModel
    }

    /**
     * Names the shop suggestion the screen shows: REDIRECT_TO_SHOPS_TAB is posted with a null shop
     * list, and every other value with at least one shop.
     */
    enum class UI_VERSION {
        FAVOURITE_SHOP,
        RECENT_SHOP,
        NEAREST_SHOPS,
        REDIRECT_TO_SHOPS_TAB
    }

    override val mutableState = MutableStateFlow(OpenRecallsViewState())

    /**
     * Written with postValue from the IO coroutine started in loadData, so observers receive each
     * value on the main thread.
     */
    private val _uiVersionAndShops = MutableLiveData<Pair<UI_VERSION, List<ServiceShop>?>>()

    val uiVersionAndShops: LiveData<Pair<UI_VERSION, List<ServiceShop>?>>
        get() = _uiVersionAndShops

    val viewCache = HashMap<Int, View>()

    /**
     * Returns true only when openRecalls is loaded and every recall's description contains the two
     * resource strings joined by one space, ignoring case. A recall with a null description makes
     * the result false. An empty list gives true, because all holds when there is nothing to
     * check. Before loadData finishes, openRecalls is null and the result is false.
     */
    fun hasRemedyRecalls(context: Context): Boolean {
        return stateFlow.value.openRecalls?.all {
            it.description?.contains("${context.getString(R.string.remedy)} ${context.getString(R.string.not)}", true) ?: false }
            ?: false
    }

    fun loadData(context: Context, vehicle: Vehicle) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each query is read once with first(), so later database changes do not trigger this
            // load again, and a null result is treated as no shops.
            val favouriteShops =
                vehicleDb.getServiceShopVehicleRelDao().getFavoriteShops(vehicleId).first() ?: emptyList()
            val recentShops =
                vehicleDb.getServiceShopVehicleRelDao().getRecentShops(vehicleId, limit = 5).first() ?: emptyList()
            val openRecalls = vehicleDb.getVehicleRecordDao()
                .observeRecordsByTypes(vehicleId, listOf(VehicleRecordType.recall)).first().map { it.toVehicleRecord() }

            // getUiVersion is awaited before updateState, so uiVersionAndShops is posted before
            // the state holds the recalls. It may wait on geocoding and a network call.
            getUiVersion(
                context,
                vehicle,
                favouriteShops,
                recentShops
            )

            updateState {
                it.copy(
                    openRecalls = openRecalls,
                    favouriteShops = favouriteShops,
                    recentShops = recentShops
                )
            }
        }
    }

    fun trackPhoneTap() {
        carcareOptimizelyManager.trackEvent("phoneTap", "serviceConnection")
    }

    fun trackShopCall(shop: ServiceShop) {
        carCareTrackingHelper.trackEvent(
            "CallServiceShop",
            "Recalls",
            "Dashboard",
            hashMapOf<String, Any>().apply {
                this["shopinfo"] = carCareTrackingHelper.buildShopInfo(
                    prefix = "Called: ", shop.getFullAddress(), shop.getProfileLabel()
                )
            }
        )
    }

    fun trackFindDealershipsTap() {
        carCareTrackingHelper.trackEvent(
            action = "Find Dealerships CTA",
            page = "Recalls",
            department = "Dashboard"
        )
    }

    /**
     * RECENT_SHOP and NEAREST_SHOPS are reported under the same label, so this event cannot tell
     * them apart.
     */
    fun trackUiVersion(uiType: UI_VERSION, vehicleDashboardStrength: Int) {
        HashMap<String, Any>(1).apply {
            this["recallremedy"] = when (uiType) {
                UI_VERSION.FAVOURITE_SHOP -> "Favorite Shop"
                UI_VERSION.RECENT_SHOP, UI_VERSION.NEAREST_SHOPS -> "Recommended Dealerships"
                UI_VERSION.REDIRECT_TO_SHOPS_TAB -> "Find Dealerships"
            }
            this["dashboardstrength"] = vehicleDashboardStrength
            carCareTrackingHelper.trackState(
                "Recalls",
                "Dashboard",
                "Dashboard",
                this
            )
        }
    }

    // US shops are matched by franchise partners, other shops by their tags
    private val com.dranonia.entities.kotlin.ServiceShop.recallMakes: List<String>
        get() = if (isUsCountry) franchisePartners else topMakes

    /**
     * Only the first favourite shop is checked. If any favourite exists, the recent and nearby
     * paths are skipped even when that shop does not qualify; for example, an active favourite
     * that is not a dealer yields REDIRECT_TO_SHOPS_TAB. Without favourites, the first recent shop
     * that is an active dealer carrying the vehicle's make wins. Otherwise, nearby shops are
     * searched.
     */
    suspend fun getUiVersion(
        context: Context,
        vehicle: Vehicle,
        favouriteShops: List<com.dranonia.entities.kotlin.ServiceShop>,
        recentShops: List<com.dranonia.entities.kotlin.ServiceShop>
    ) {
        val vehicleMake = vehicle.getMake()
        if (favouriteShops.isNotEmpty()) {
            val shop = favouriteShops.first()
            val isActiveDealer = shop.isActive && shop.dealer
            _uiVersionAndShops.postValue(if (isActiveDealer) {
                val topMakes = shop.recallMakes
                if (topMakes.containsMake(vehicleMake)) {
                    Pair(UI_VERSION.FAVOURITE_SHOP, listOf(shop.toAutoValue()))
                } else {
                    Pair(UI_VERSION.REDIRECT_TO_SHOPS_TAB, null)
                }
            } else {
                Pair(UI_VERSION.REDIRECT_TO_SHOPS_TAB, null)
            })
        } else {
            val activeDealerRecentShops = recentShops.filter { shop ->
                val isActive = shop.isActive && shop.dealer
                val topMakes = shop.recallMakes
                isActive && topMakes.containsMake(vehicleMake)
            }
            if (activeDealerRecentShops.isNotEmpty()) {
                _uiVersionAndShops.postValue(Pair(UI_VERSION.RECENT_SHOP, listOf(activeDealerRecentShops.first().toAutoValue())))
            } else {
                // Geocodes the vehicle's postal code to at most one address, and a missing address
                // ends in a redirect through onLocationFailed.
                val reactiveLocationProvider = ReactiveLocationProvider(context)
                val address = reactiveLocationProvider.getGeocodeAddresses(vehicle.zipCode(), 1).firstOrNull()
                if (address == null) {
                    onLocationFailed(vehicle)
                }
                else {
                    val list = voltronWebApi.findShopsByCoordinates(
                        latitude = address.latitude,
                        longitude = address.longitude,
                        radius = RECOMMENDED_SHOP_RADIUS_MILES
                    )
                    // A failed response, a null or empty body, or no shop passing the filter all
                    // give an empty list and so a redirect. Unlike the favourite and recent paths,
                    // nearby shops need not be dealers. They must be active and open, carry the
                    // make, and have a discount of at most 20.0, and at most five are kept in
                    // response order.
                    val nearbyShops = if (list.isSuccessful) {
                        list.body()
                            ?.takeIf { it.isNotEmpty() }
                            ?.mapNotNull { it.toUIObject()?.serviceShop }
                            ?.filter { shop ->
                                if (!shop.isActive || !shop.isOpen) {
                                    false
                                }
                                else {
                                    // Here the US check reads the shop's country code, as
                                    // isUsCountry does in recallMakes above.
                                    val topMakes = if (shop.countryCode().equals("US", ignoreCase = true))
                                        shop.franchisePartners() else shop.topMakes()

                                    topMakes.containsMake(vehicleMake)
                                        && shop.discount <= RECOMMENDED_SHOP_DISCOUNT_RATE
                                }
                            }
                            ?.take(RECOMMENDED_SHOPS_LIMIT)
                            ?: emptyList()
                    } else {
                        emptyList()
                    }
                    if (nearbyShops.isEmpty()) {
                        _uiVersionAndShops.postValue(Pair(UI_VERSION.REDIRECT_TO_SHOPS_TAB, null))
                    }
                    else {
                        _uiVersionAndShops.postValue(Pair(UI_VERSION.NEAREST_SHOPS, nearbyShops))
                    }
                }
            }
        }
    }

    /**
     * Logs the postal code that could not be geocoded and falls back to the shops-tab redirect.
     */
    private fun onLocationFailed(vehicle: Vehicle) {
        Timber.d("Failed to get location from ReactiveLocationProvider for postal code: ${vehicle.zipCode()}")
        _uiVersionAndShops.postValue(Pair(UI_VERSION.REDIRECT_TO_SHOPS_TAB, null))
    }

    /**
     * Matches case-insensitively: ["Honda", "TOYOTA"] contains "toyota" gives true. A null make
     * always gives false, even against a list with entries.
     */
    fun List<String>.containsMake(make: String?): Boolean {
        return make != null && this.map { it.lowercase() }.contains(make.lowercase())
    }

    /**
     * The radius is passed to findShopsByCoordinates as miles. The discount limit is inclusive, so
     * a shop with discount 20.0 passes and one with 20.5 does not. The shop limit caps the
     * NEAREST_SHOPS list.
     */
    companion object {
        private const val RECOMMENDED_SHOP_RADIUS_MILES = 20.0
        private const val RECOMMENDED_SHOP_DISCOUNT_RATE = 20.0
        private const val RECOMMENDED_SHOPS_LIMIT = 5
    }
}
