/*
 * Wraps Android geocoding, Google Play fused location and the Places SDK in coroutine or RxJava
 * Observable form, so callers get addresses, device locations and place lookups without handling
 * callbacks. One instance owns a single Places client, autocomplete session token, fused location
 * client and Geocoder, and every method reuses them. Most methods wrap a one-shot callback or
 * blocking call and emit at most one result. getUpdatedLocation instead streams location fixes
 * until disposal, when it unregisters its callback.
 */
package com.dranonia.tormerex.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.dranonia.tormerex.feature.util.isUsable
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import io.reactivex.Observable
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.internal.toImmutableList
import timber.log.Timber
import java.io.IOException

class ReactiveLocationProvider(ctx: Context) {
    // Places must be initialized before a client is created
    init {
        Places.initializeWithNewPlacesApiEnabled(ctx, "YOUR_PLACES_API_KEY")
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the init above
     * has already run when this client is created; moving this property above the init block would
     * break that ordering.
     */
    private val placesClient = Places.createClient(ctx)
    /**
     * Created once per provider, so every autocomplete request from this instance shares the same
     * session token.
     */
    private val autocompleteSessionToken = AutocompleteSessionToken.newInstance()
    private val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ctx)
    private val geocoder = Geocoder(ctx)

    /**
     * A null name resumes immediately with an empty list. On API 33 and above the Geocoder answers
     * through a listener. Below that, the call blocks the calling thread, and an IOException or a
     * null result becomes an empty list.
     */
    suspend fun getGeocodeAddresses(locationName: String?, maxResults: Int): List<Address> {
        return suspendCancellableCoroutine { continuation ->
            locationName?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocationName(locationName, maxResults, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) =
                            continuation.resume(addresses.toImmutableList()) { _, _, _ -> }
                        // A geocoding error resumes with an empty list, so callers cannot tell a
                        // failure apart from a name with no matches.
                        override fun onError(errorMessage: String?) = continuation.resume(emptyList()) { _, _, _ -> }
                    })
                } else {
                    val geocodeResults = try {
                        geocoder.getFromLocationName(locationName, maxResults)?.toImmutableList()
                    } catch (e: IOException) { null } ?: listOf()
                    continuation.resume(geocodeResults) { _, _, _ -> }
                }
            } ?: continuation.resume(emptyList()) { _, _, _ -> }
        }
    }

    /**
     * The geocoder lookup runs synchronously on whichever thread subscribes. Exceptions are only
     * logged, never sent to onError, so a failed lookup completes without any item. A null name
     * emits one empty list and then completes.
     */
    fun getGeocodeObservable(locationName: String?, maxResults: Int): Observable<List<Address>> {
        return Observable.create<List<Address>> { emitter ->
            try {
                locationName?.let {
                    val addresses = geocoder.getFromLocationName(locationName, maxResults)
                    if (emitter.isUsable) emitter.onNext(addresses?.toList() ?: listOf())
                } ?: run {
                    if (emitter.isUsable) emitter.onNext(listOf())
                }
            } catch (e: IOException) {
                Timber.d("Caught IOException - ${e.localizedMessage}")
            } catch (e: IllegalArgumentException) {
                Timber.d("Caught IllegalArgumentException - ${e.localizedMessage}")
            } catch (e: Exception) {
                Timber.d("Caught general Exception - ${e.localizedMessage}")
            } finally {
                // Running in finally means the stream completes after both a successful emission
                // and a caught exception.
                if (emitter.isUsable) emitter.onComplete()
            }
        }.doOnError { Observable.error<Exception>(it) }
    }

    /**
     * Emits the last cached fix at most once. A successful task with a null result completes
     * without emitting anything.
     */
    fun getLastKnownLocation(): Observable<Location> {
        return Observable.create { emitter ->
            fusedLocationProviderClient.lastLocation
                .addOnCompleteListener { task ->
                    if (emitter.isUsable) {
                        if (task.isSuccessful) {
                            task.result?.let(emitter::onNext)
                        } else {
                            emitter.onError(task.exception!!)
                        }
                        emitter.onComplete()
                    }
                }
        }
    }

    fun getPlaceAutocompletePredictions(
        query: String,
        bounds: LatLngBounds,
        typeFilter: String
    ): Observable<List<AutocompletePrediction>> {
        // The request is built when this method is called, not on subscribe. The single typeFilter
        // becomes a one-element type list, and the bounds act as a hard restriction rather than a
        // bias.
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypesFilter(listOf(typeFilter))
            .setLocationRestriction(RectangularBounds.newInstance(bounds))
            .setSessionToken(autocompleteSessionToken)
            .setQuery(query)
            .build()

        return Observable.create { emitter ->
            placesClient.findAutocompletePredictions(request).addOnCompleteListener { task ->
                if (emitter.isUsable) {
                    if (task.isSuccessful()) {
                        // The whole prediction list for the query arrives as a single item.
                        emitter.onNext(task.result!!.autocompletePredictions)
                    } else {
                        emitter.onError(task.exception!!)
                    }
                    emitter.onComplete()
                }
            }
        }
    }

    fun getPlaceById(placeId: String): Observable<Place> {
        // Only ID and LOCATION are fetched; other fields of the returned Place are not populated.
        val placeFields = listOf(Place.Field.ID, Place.Field.LOCATION)
        // Built eagerly, like the autocomplete request, so every subscription to the returned
        // Observable re-issues the same fetch.
        val request = FetchPlaceRequest.builder(placeId, placeFields).build()

        return Observable.create { emitter ->
            placesClient.fetchPlace(request).addOnCompleteListener { task ->
                if (emitter.isUsable) {
                    if (task.isSuccessful) {
                        emitter.onNext(task.result!!.place)
                    } else {
                        emitter.onError(task.exception!!)
                    }
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Uses the same blocking pattern as getGeocodeObservable, but only IOException is caught here.
     * Any other exception thrown by getFromLocation propagates out of the create block.
     */
    fun getReverseGeocodeObservable(lat: Double, lng: Double, maxResults: Int): Observable<List<Address>> {
        return Observable.create<List<Address>> { emitter ->
            try {
                val addresses = geocoder.getFromLocation(lat, lng, maxResults)
                if (emitter.isUsable) emitter.onNext(addresses?.toList() ?: listOf())
            } catch (e: IOException) {
                Timber.d("Caught Exception - ${e.localizedMessage}")
            } finally {
                if (emitter.isUsable) emitter.onComplete()
            }
        }.doOnError { Observable.error<java.lang.Exception>(it) }
    }

    /**
     * defer runs its block once per subscriber, so each subscription registers its own callback
     * and tracks it separately.
     */
    fun getUpdatedLocation(locationRequest: LocationRequest): Observable<Location> = Observable.defer<Location> {
        // Held outside create so doOnDispose can remove it. Each subscription gets its own, so
        // every subscriber's callback is removed on its dispose.
        var callback: LocationCallback? = null
        Observable.create<Location> { emitter ->
            callback = object : LocationCallback() {
                // Only lastLocation of each batch is emitted. A batch with no location emits
                // nothing, and the stream stays open.
                override fun onLocationResult(locationResult: LocationResult) {
                    Timber.v(locationResult.toString())
                    if (emitter.isUsable) {
                        locationResult.lastLocation?.let { location ->
                            emitter.onNext(location)
                        }
                    }
                }
            }

            try {
                // A null looper makes the client deliver callbacks on the calling thread's Looper.
                // If that thread has no Looper, the call throws IllegalStateException, which is
                // then forwarded as an error.
                fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest,
                    callback as LocationCallback,
                    null
                )
            } catch (e: IllegalStateException) {
                if (emitter.isUsable) {
                    emitter.onError(e)
                    emitter.onComplete()
                }
            }
        }.doOnDispose {
            // Stops the updates registered by this subscription. If disposal happens before create
            // assigned the callback, it is still null and nothing is removed.
            callback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
        }
    }
}
