/*
 * Exercises RxLocationProvider's zip search with a Geocoder shadow that hands back a fixed address
 * list. The shadow replaces the listener form of getFromLocationName, so results arrive through
 * the callback, and the test idles the main looper before reading the observer. Of two Toronto
 * addresses only the one with a postal code becomes a suggestion. Its description joins town,
 * province, postal code and country, and its place id is latitude and longitude joined by a comma.
 */
package com.dranonia.tormerex.location

import android.location.Address
import android.location.Geocoder
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** Zip search: only the geocoded postal code (inside the configured area) becomes a suggestion; the town is dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RxLocationProviderTest.FoundGeocoder::class])
class RxLocationProviderTest {

    /** Robolectric's ShadowGeocoder keeps its results per instance; the places client makes its own Geocoder. */
    @Implements(Geocoder::class)
    class FoundGeocoder {
        @Implementation
        protected fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) =
            listener.onGeocode(found.take(maxResults))

        /**
         * The list sits in a companion, so every Geocoder instance sees it, including the one the
         * provider builds itself.
         */
        companion object { var found = listOf<Address>() }
    }

    private fun address(locality: String, postalCode: String?) = Address(Locale.CANADA).apply {
        this.locality = locality; adminArea = "ON"; this.postalCode = postalCode; countryName = "Canada"
        latitude = 43.6426; longitude = -79.3871
    }

    @Test
    fun zipSearchSuggestsTheGeocodedPostalCode() {
        FoundGeocoder.found = listOf(address("Toronto", "M5V 3L9"), address("Toronto", null))
        // The filter names the allowed countries, and the Canadian addresses count as inside the
        // area only because Canada is listed.
        val remoteConfig = FirebaseRemoteConfig().apply { setDefaultsAsync(mapOf("google_places_filter" to "USA,Canada")) }
        val provider = RxLocationProvider(ApplicationProvider.getApplicationContext(), remoteConfig)

        val suggestions = provider.provideGoogleClientZipSuggestions("M5V 3L9").test()
        // Idling the main looper lets the geocode callback reach the test observer before values()
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        // values() must hold one emitted list, and that list must hold one suggestion; the address
        // with no postal code is dropped.
        val only = suggestions.values().single().single()
        assertEquals("Toronto, ON M5V 3L9, Canada", only.description())
        assertEquals("43.6426,-79.3871", only.placeId())
    }
}
