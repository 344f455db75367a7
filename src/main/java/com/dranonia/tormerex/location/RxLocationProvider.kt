/*
 * Supplies the device location, place-search suggestions and geocoding as RxJava Observables,
 * choosing among Google Play services, a web Places API and a fixed mock location. The `location`
 * property picks one source: the mock point, or the last known location followed by a one-shot
 * update through ReactiveLocationProvider, or LegacyLocationObservable when Play services are
 * missing. The suggestion methods ask for autocomplete predictions inside a North America bounds
 * box and then keep only those that pass isPredictionInArea, which checks them against place names
 * from Firebase Remote Config, plus extra type and postal-code checks. getLocation suspends until
 * it can pair the first location with a readable "city, state, country" string from reverse
 * geocoding.
 */
package com.dranonia.tormerex.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Location
import android.os.SystemClock
import android.text.style.UnderlineSpan
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.entities.autovalue.StateItem
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.location.places.web.PlacesWebApi
import com.dranonia.tormerex.util.googlePlaces
import com.dranonia.tormerex.util.isGooglePlayServicesAvailable
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrDefault
import timber.log.Timber
import java.util.Date
import java.util.Locale

class RxLocationProvider(private val context: Context,
                         private val firebaseRemoteConfig: FirebaseRemoteConfig) {

    // North America
    private val bounds = LatLngBounds(LatLng(7.0, -171.0), LatLng(74.0, -50.0))

    /**
     * Read once at construction, and every branch in this class tests this stored value, so a
     * later change in availability is not seen.
     */
    private val playServicesAvailable = context.isGooglePlayServicesAvailable

    // For web places API
    private var placesWebApi: PlacesWebApi = PlacesWebApi.Factory.create()

    /**
     * Decided once from the application; while true, `location` returns the fixed point and never
     * reaches the real providers.
     */
    private var isMockLocation = TormeRexApplication.getInstance().hasBrowser()
    private val locationProvider = ReactiveLocationProvider(context)

    /**
     * Stamps the fix with the current elapsed-realtime and wall-clock times, so code that checks a
     * location's age treats it as fresh.
     */
    private fun createMockLocation(): Observable<Location> {
        val location = Location("RxLocationProvider").apply {
            latitude = 37.386636
            longitude = -122.084620
            accuracy = 1.0f
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            time = Date().time
        }
        return Observable.just(location)
    }

    /**
     * Because setMaxUpdates(1) limits the request to a single fix, the 300000 ms (5 minute)
     * interval barely matters, and getLocationUpdates also receives at most one location.
     */
    private fun getLocationRequest(): LocationRequest {
        return LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                300000L)
                .setMaxUpdates(1).build()
    }

    /**
     * For example, locality null with adminArea "Ontario" and country "Canada" gives "Unknown,
     * <state>, Canada". The state part is dropped only when getStateCode returns null, which
     * happens when adminArea or countryCode is null.
     */
    private fun getReadableAddress(address: Address, context: Context): String {
        val state = getStateCode(address.adminArea, address.countryCode, context)
        val city = address.locality ?: "Unknown"

        return if (state != null) {
            "$city, $state, ${address.countryName}"
        } else {
            "$city, ${address.countryName}"
        }
    }

    private fun getStateCode(state: String?, country: String?, context: Context): String? {
        if (state == null || country == null) return null

        val statesList: Array<StateItem>?
        statesList = when {
            // Uses contains, not equality, against "US" and "CA", so any upper-cased code that
            // holds those letters selects that list.
            country.uppercase(Locale.ROOT).contains(Locale.US.country) -> {
                StateItem.getStates(context.resources)
            }

            country.uppercase(Locale.ROOT).contains(Locale.CANADA.country) -> {
                StateItem.getCanadaStates(context.resources)
            }

            else -> null
        }
        // If no StateItem matches, or the country has no list, the adminArea text is returned
        // unchanged.
        if (statesList != null) {
            for (item in statesList) {
                if (item.containsText(state)) {
                    return item.name
                }
            }
        }
        return state
    }

    private fun isCompleteCode(description: String): Boolean = if (description.contains("Canada")) {
        // The part between the first ", " and ", Canada" must be 11 characters long:
        // leading space, province code, space and the full postal code (A1A 1A1)
        val start = description.indexOf(", ") + 1
        // "Toronto, ON M5V 3L9, Canada" gives the slice " ON M5V 3L9" of length 11, which is
        // accepted. "Toronto, ON M5V, Canada" gives 7, which is rejected. If "Canada" appears
        // without ", Canada", end is -1, the length is negative and the result is false.
        val end = description.indexOf(", Canada")
        val length = end - start
        11 == length
    } else {
        // Other countries are accepted as returned by the API
        true
    }

    /**
     * Keeps only predictions whose description contains one of the configured place names.
     */
    private fun isPredictionInArea(description: String?): Boolean {
        // This is a plain substring test, so a region name matches anywhere in the text. An empty
        // remote-config list rejects every prediction.
        val googlePlacesWithinUs = firebaseRemoteConfig.googlePlaces
        for (region in googlePlacesWithinUs) {
            if (description!!.contains(region)) return true
        }
        return false
    }

    private fun isValidAddressPrediction(prediction: AutocompletePrediction): Boolean {
        val predictionFullText = prediction.getFullText(null).toString()
        return isPredictionInArea(predictionFullText)
    }

    private fun isValidPrediction(prediction: AutocompletePrediction): Boolean {
        // The prediction needs at least one of these five place types and must also fall inside a
        // configured area.
        val isNumberMatch = prediction.types.contains(PlaceTypes.LOCALITY) ||
                prediction.types.contains(PlaceTypes.SUBLOCALITY) ||
                prediction.types.contains(PlaceTypes.ADMINISTRATIVE_AREA_LEVEL_3) ||
                prediction.types.contains(PlaceTypes.POSTAL_CODE) ||
                prediction.types.contains(PlaceTypes.NEIGHBORHOOD)
        val predictionFullText = prediction.getFullText(null).toString()

        return isNumberMatch && isPredictionInArea(predictionFullText)
    }

    private fun isValidZipPrediction(prediction: AutocompletePrediction): Boolean {
        val predictionFullText = prediction.getFullText(null).toString()
        /*
         * Keeps only 'POSTAL_CODE' predictions within the area and,
         * for Canada, only those with a complete postal code.
         */
        return prediction.types.contains(PlaceTypes.POSTAL_CODE) &&
                isPredictionInArea(predictionFullText) &&
                isCompleteCode(predictionFullText)
    }

    private fun provideGoogleClientSuggestions(query: String): Observable<List<SearchSuggestion>> {
        Timber.d("provideSuggestions: using googleApiClient for: $query")
        return locationProvider.getPlaceAutocompletePredictions(query, bounds, PlaceTypes.REGIONS)
                .map { predictions ->
                    predictions
                            .filter { isValidPrediction(it) }
                            .map {
                                // The UnderlineSpan is lost when toString is called, so the
                                // suggestion stores plain text.
                                SearchSuggestion.create(it.placeId, it.getFullText(UnderlineSpan()).toString())
                            }
                }
    }

    private fun provideWebApiSuggestions(query: String): Observable<List<SearchSuggestion>> {
        Timber.d("provideSuggestions: using placesWebApi for: $query")
        // Unlike the Play services path, this path has no place-type filter, and its request runs
        // on the io scheduler.
        return placesWebApi.getPredictionsByInput(query)
                .map {
                    it.predictions!!
                            .filter { prediction -> isPredictionInArea(prediction.description) }
                            .map { prediction ->
                                SearchSuggestion.create(prediction.placeId, prediction.description)
                            }
                }
                .subscribeOn(Schedulers.io())
    }

    val location: Observable<Location>
        @SuppressLint("MissingPermission")
        get() {
            return if (isMockLocation) {
                createMockLocation()
            } else {
                if (playServicesAvailable) {
                    // Takes the last known location when there is one. If that is empty, it waits
                    // for one fresh update, and firstOrError turns the stream into an error if the
                    // updates complete without any location.
                    locationProvider.getLastKnownLocation().firstElement()
                            .switchIfEmpty(locationProvider.getUpdatedLocation(getLocationRequest()).firstOrError())
                            .toObservable()
                } else {
                    Observable.create(LegacyLocationObservable(context))
                }
            }
        }

    fun getLocationUpdates(): Observable<Location> {
        // Goes straight to ReactiveLocationProvider, skipping both the mock flag and the Play
        // services check that `location` uses.
        return locationProvider.getUpdatedLocation(getLocationRequest())
    }

    /**
     * Addresses is a list of Address, each of which contains address components
     */
    fun getReverseGeocodeObservable(fullAddress: String, maxResults: Int): Observable<List<Address>> {
        // Forward geocodes the address text into at most maxResults Address objects.
        return locationProvider.getGeocodeObservable(fullAddress, maxResults)
    }

    fun getSearchCityObservable(placeId: String?, searchedText: String): Observable<SearchedCity> {
        return if (placeId == null) {
            // A null id becomes an error emission instead of a thrown exception, so subscribers
            // handle it in onError.
            Observable.error(IllegalArgumentException("placeId cannot be null"))
        } else {
            if (playServicesAvailable) {
                locationProvider.getPlaceById(placeId)
                        .map {
                            // A place without coordinates becomes (0.0, 0.0), and that value is
                            // passed on as a normal city.
                            val latLng = it.location ?: LatLng(0.0, 0.0)
                            SearchedCity.create(searchedText, latLng.latitude, latLng.longitude, it.id)
                        }
                        .onErrorResumeNext { error: Throwable -> Observable.error(error) }
            } else {
                // Any web API error is replaced by a generic RuntimeException. Because of
                // observeOn, the mapping below runs on the main thread.
                placesWebApi.getDetailsByInput(placeId)
                        .onErrorResumeNext(Observable.error(RuntimeException("Recovered with onErrorResumeNext")))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            SearchedCity.create(searchedText,
                                    it.resultDetails!!.geometry!!.location!!.lat!!.toDouble(),
                                    it.resultDetails!!.geometry!!.location!!.lng!!.toDouble(),
                                    it.resultDetails!!.placeId)
                        }
            }
        }
    }

    fun isMockLocation(): Boolean {
        return isMockLocation
    }

    fun provideGoogleClientAddressSuggestions(query: String): Observable<List<SearchSuggestion>> {
        Timber.d("provideAddressSuggestions: using googleApiClient for: $query")
        // Uses the prediction's primary text rather than its full text, so distinct() is needed to
        // drop repeats that now compare equal as SearchSuggestions.
        return locationProvider.getPlaceAutocompletePredictions(query, bounds, PlaceTypes.ADDRESS)
                .map { predictions ->
                    predictions
                            .filter { isValidAddressPrediction(it) }
                            .map { SearchSuggestion.create(it.placeId, it.getPrimaryText(UnderlineSpan()).toString()) }
                            .distinct()
                }
    }

    fun provideGoogleClientZipSuggestions(query: String): Observable<List<SearchSuggestion>> {
        Timber.d("provideZipSuggestions: using googleApiClient for: $query")
        // Asks for REGIONS and then narrows the results to postal codes in isValidZipPrediction.
        return locationProvider.getPlaceAutocompletePredictions(query, bounds, PlaceTypes.REGIONS)
                .map { predictions ->
                    predictions
                            .filter { isValidZipPrediction(it) }
                            .map {
                                SearchSuggestion.create(it.placeId, it.getFullText(UnderlineSpan()).toString())
                            }
                }
    }

    /**
     * Each call re-checks the value stored at construction, so the source stays the same for the
     * life of the instance.
     */
    fun provideSuggestions(query: String): Observable<List<SearchSuggestion>> = if (playServicesAvailable) {
        provideGoogleClientSuggestions(query)
    } else {
        provideWebApiSuggestions(query)
    }

    /**
     * Suspends until the first location arrives, and any error from that stream is rethrown. It
     * then reverse geocodes a single result on io. If geocoding emits nothing, the empty default
     * list gives a null address string.
     */
    suspend fun getLocation(): Pair<Location, String?> = location.awaitFirst().let { location ->
        location to locationProvider.getReverseGeocodeObservable(location.latitude, location.longitude, 1)
                .subscribeOn(Schedulers.io())
                .awaitFirstOrDefault(emptyList()).firstOrNull()?.let { address ->
                    getReadableAddress(address, context)
                }
    }
}
