/*
 * Turns a search suggestion or the device location into a SearchedCity, and for a suggestion it
 * also runs a job that fetches nearby shops. doNewSearch resolves the city, then awaits findShops.
 * Exceptions from either step become an Error result, and an unresolved or invalid city yields
 * Finished(null) with no job run.
 */
package com.dranonia.tormerex.feature.util

import android.content.Context
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.common.ShopType
import com.dranonia.tormerex.location.RxLocationProvider
import com.dranonia.tormerex.network.job.FindShopsGetJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitLast
import kotlinx.coroutines.withContext

class ServiceShopsSearchHelper(
    private val jobManager: com.birbit.android.jobqueue.JobManager,
    private val locationProvider: RxLocationProvider,
    private val context: Context
) {
    /**
     * Finished(null) means no valid city was found.
     */
    sealed class SearchResult {
        data class Finished(val searchedCity: SearchedCity?) : SearchResult()
        data class Error(val exception: Exception) : SearchResult()
    }

    suspend fun doNewSearch(searchSuggestion: SearchSuggestion, vehicleId: Long, shopType: ShopType, isMetric: Boolean): SearchResult {
        try {
            val searchedCity = getCityFromSearchedText(searchSuggestion)
            // The return inside let exits doNewSearch with the result of findShops, so
            // Finished(null) below runs only when no city was resolved.
            searchedCity?.let { return findShops(searchedCity, vehicleId, shopType, isMetric) }
            return SearchResult.Finished(null)
        } catch (e: Exception) {
            return SearchResult.Error(e)
        }
    }

    suspend fun findShops(city: SearchedCity, vehicleId: Long, shopType: ShopType, isMetric: Boolean): SearchResult {
        // Finished carries the city only once the job is done, so the shops it stored are there
        // when the city's list is read. A failure here reaches doNewSearch's catch.
        JobManagerOnSubscribe.create(jobManager, FindShopsGetJob(vehicleId, city, shopType, isMetric)).awaitLast()
        return SearchResult.Finished(city)
    }

    suspend fun getCityFromSearchedText(searchSuggestion: SearchSuggestion): SearchedCity? {
        var searchedCity: SearchedCity? = null
        // A non-null placeId that differs from the description uses a place lookup; a null
        // placeId, or one equal to the description, geocodes the description text instead.
        if (searchSuggestion.placeId() != searchSuggestion.description() && searchSuggestion.placeId() != null) {
            val coords =
                withContext(Dispatchers.IO) { locationProvider.getSearchCityObservable(searchSuggestion.placeId(), searchSuggestion.description()).awaitFirst() }
            searchedCity = coords
        } else {
            val geocodeResult =
                withContext(Dispatchers.IO) { locationProvider.getReverseGeocodeObservable(searchSuggestion.description(), 1).awaitFirst() }

            // Only the first geocode result is used, and an empty list leaves the city null. The
            // description serves as both name and label.
            searchedCity = geocodeResult!!.getOrNull(0)?.let {
                SearchedCity.create(searchSuggestion.description(), it.latitude, it.longitude, searchSuggestion.description())
            }
        }
        // A city that fails isValid is returned as null, so callers cannot tell not-found from
        // invalid.
        return if (searchedCity?.isValid == true) searchedCity
        else null
    }

    suspend fun searchedCityFromCurrentLocation(): SearchedCity {
        val locationName = locationProvider.getLocation()
        val location = locationName.first
        // When no place name comes back, the unknown_location string becomes both name and label.
        // Failures from getLocation are not caught here.
        val label = locationName.second ?: context.getString(R.string.unknown_location)
        return SearchedCity.create(label, location.latitude, location.longitude, label)
    }
}
