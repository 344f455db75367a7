/*
 * Supplies one Android location to an RxJava stream, preferring a cached fix over a fresh request.
 * On subscribe, the companion's search scans every provider's last known fix, and a recent,
 * accurate enough result is emitted before the stream completes at once. Otherwise a coarse single
 * update is requested, and the inner listener emits the first fix it gets and then completes. The
 * disposable set at the end of subscribe unregisters that listener when the subscriber disposes.
 */
package com.dranonia.tormerex.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.dranonia.tormerex.feature.util.isUsable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import timber.log.Timber

/**
 * Get all providers;
 * for each provider get last known location => find best last known location from available providers;
 * if its accuracy is less or equal to [MAX_DISTANCE] and "age" is less than [MAX_AGE] -
 * return it and close stream;
 * else request one time update => and close stream after that update.
 */
@SuppressLint("MissingPermission")
class LegacyLocationObservable(context: Context) : ObservableOnSubscribe<Location> {

    companion object {
        /**
         * Limit in meters, compared against the fix's accuracy radius.
         */
        private const val MAX_DISTANCE = 2000
        /**
         * Thirty minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
         */
        private const val MAX_AGE = 1000 * 60 * 30L

        /**
         * Any fix newer than minTime beats stale ones, and among fresh fixes the smallest accuracy
         * radius wins; if none is fresh, the newest stale fix is kept. Returns null when no
         * provider has a cached fix.
         */
        private fun getLastBestLocation(locationManager: LocationManager, minTime: Long) : Location? {
            var bestResult: Location? = null
            // Float.MAX_VALUE marks that no fresh fix has been chosen yet, which the stale branch
            // tests.
            var bestAccuracy = Float.MAX_VALUE
            var bestTime = Long.MIN_VALUE

            for (provider in locationManager.allProviders) {
                // A failure from one provider is logged and the loop goes on to the next.
                try {
                    val location = locationManager.getLastKnownLocation(provider)
                    if (location != null) {
                        val accuracy = location.accuracy
                        val time = location.time

                        // Example: fresh fixes with accuracy 50 and 30 give the 30 one, and a
                        // stale fix seen later is ignored because bestAccuracy is no longer the
                        // marker.
                        if (time > minTime && accuracy < bestAccuracy) {
                            bestResult = location
                            bestAccuracy = accuracy
                            bestTime = time
                        } else if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
                            // No fresh location found yet: fall back to the newest stale one
                            bestResult = location
                            bestTime = time
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "getLastBestLocation: provider = $provider")
                }
            }
            return bestResult
        }
    }

    private val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val criteria: Criteria = Criteria().also {
        it.accuracy = Criteria.ACCURACY_COARSE
    }

    override fun subscribe(emitter: ObservableEmitter<Location>) {
        val locationUpdateListener = LocationUpdateListener(emitter)

        val minTime = System.currentTimeMillis() - MAX_AGE
        val bestResult = getLastBestLocation(locationManager, minTime)

        // Freshness is checked again because the search may return a stale fallback; a fresh fix
        // with accuracy 2500 also falls through to a new request.
        if (bestResult != null && bestResult.time >= minTime && bestResult.accuracy <= MAX_DISTANCE) {
            emitter.apply {
                if (isUsable) {
                    onNext(bestResult)
                    onComplete()
                }
            }
        } else {
            try {
                // Errors are only logged, so the stream then stays open without emitting.
                locationManager.requestSingleUpdate(criteria, locationUpdateListener, null)
            } catch (e: Exception) {
                Timber.e(e, "requestSingleUpdate")
            }
        }

        // Set in both branches, so removeUpdates runs on disposal even when a cached fix was
        // emitted and no listener was registered.
        emitter.setDisposable(Disposables.fromAction { locationManager.removeUpdates(locationUpdateListener) })
    }

    inner class LocationUpdateListener(private val emitter: ObservableEmitter<in Location>) : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Skips a callback that arrives after the subscriber disposed.
            if (!emitter.isDisposed) {
                emitter.apply {
                    onNext(location)
                    onComplete()
                }
            }
        }

        /**
         * Provider state changes are only logged and never end the stream.
         */
        override fun onProviderDisabled(provider: String) {
            Timber.d("onProviderDisabled: provider = $provider")
        }

        override fun onProviderEnabled(provider: String) {
            Timber.d("onProviderEnabled: provider = $provider")
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            Timber.d("onStatusChanged: provider = $provider & status = $status")
        }
    }
}
