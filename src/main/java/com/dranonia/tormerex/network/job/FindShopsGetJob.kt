/*
 * Searches for repair shops around a searched city and stores them in the local database. onAdded
 * adds the city to search history. onRun stops when the vehicle is missing, then picks one of two
 * searches by shop type. The radius search saves the city's shops and notifies that city's zip
 * URI. The suggested-shops search records an analytics event and saves suggestions.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.entities.autovalue.SearchedCityHistoryModel
import com.dranonia.tormerex.feature.vehiclesummary.common.ShopType
import com.dranonia.tormerex.util.googlePlaces
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.HashMap

class FindShopsGetJob(
    vehicleId: Long,
    private val searchedCity: SearchedCity,
    private val shopType: ShopType,
    private val isMetric: Boolean
) : VehicleBaseJob(false, vehicleId) {

    companion object {
        private const val serialVersionUID  = -7616020028146705634L
    }

    override fun shouldCancelOnThrowable(throwable: Throwable) = true

    /**
     * A true argument gives radius 40.0 and false gives 25.0; a null response body ends the method
     * with nothing stored, and shops whose toUIObject returns null are dropped before the upsert.
     */
    fun requestCfxShops(vehicleMetric: Boolean) {
        // 40 km or 25 mi, depending on the vehicle's units
        val radius = if (vehicleMetric) 40.0 else 25.0
        val voltronShopResponse = runBlocking {
            apiService.findShopsByCoordinates(searchedCity.latitude(), searchedCity.longitude(), radius, true)
        }
        val foundShops = voltronShopResponse.body() ?: return

        val queryParameters = HashMap<String, String>(1)
        queryParameters["zip"] = trackingHelper.formatZip(searchedCity.locationId())
        val mapped = foundShops.mapNotNull { it.toUIObject(searchedCity = searchedCity, isMetric = isMetric) }

        val updateResult =
            databaseHelper.upsertSearchedCityWithShops(searchedCity, "", mapped)
        settingsProvider.get().setShopDetailsUrl("https://cdn.shops.example/shop-details/makes-and-services/")
        Timber.d("replaceShopResults: updated $updateResult entries")
        // Signals a change on the URI keyed by the city's locationId after the upsert has
        // finished.
        notifyUriChanged(VehicleContentProvider.getShopZipUri(searchedCity.locationId()))
    }

    fun requestSuggestedShops() {
        // ShopType.All passes null for the last flag, and any other type passes false; unlike
        // requestCfxShops, no radius is sent.
        val suppressCfxShops = if (shopType == ShopType.All) null else false
        val voltronShopResponse = runBlocking {
            apiService.findShopsByCoordinates(searchedCity.latitude(), searchedCity.longitude(), null, suppressCfxShops)
        }
        val foundShops = voltronShopResponse.body() ?: return

        // Splits the city into a city/state pair using the remote-config Google Places value; the
        // pair feeds the tracked event.
        val cityState = searchedCity.parseCityState(remoteConfigProvider.get().googlePlaces)
        val queryParameters = HashMap<String, String>(1)
        queryParameters["suggestcitystate"] = trackingHelper.formatCityState(cityState.first, cityState.second)
        trackingHelper.trackEvent("SuggestShopSearch", "Suggest a Shop Pop Up", "User Input", queryParameters)

        val mapped = foundShops.mapNotNull { it.toUIObject(searchedCity = searchedCity, isMetric = isMetric) }

        // Writes suggestions separately from requestCfxShops' upsert, and no URI notification
        // follows.
        val updateResult = databaseHelper.upsertSearchedCitySuggestedShops(searchedCity, "", mapped)
        Timber.d("updateSearchSuggestedShops: updated $updateResult entries")
    }

    override fun onAdded() {
        Timber.d("onAdded: $searchedCity")
        super.onAdded()
        databaseHelper.insertSearchedCityHistory(SearchedCityHistoryModel.fromSearchedCity(searchedCity))
    }

    override fun onRun() {
        // A missing vehicle ends the run with no request, which is why the later getVehicle()!!
        // holds.
        if (getVehicle() == null) return
        when (shopType) {
            // Only ShopType.Dranonia takes the radius search. Every other type takes the
            // suggested-shops path.
            ShopType.Dranonia -> requestCfxShops(getVehicle()!!.isFlagged)
            else            -> requestSuggestedShops()
        }
    }
}
