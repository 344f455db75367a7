package com.dranonia.tormerex

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The device geocoder of the shop and onboarding tests: it knows zip 94016 only (Springfield, CA, where the stub catalogue's Main Street Auto lies). */
@Implements(Geocoder::class)
class ZipGeocoder {
    @Implementation
    protected fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(getFromLocationName(locationName, maxResults))

    @Implementation
    protected fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        if (locationName == "94016") listOf(Address(Locale.US).apply {
            locality = "Springfield"; adminArea = "CA"; postalCode = "94016"; countryName = "USA"
            latitude = 37.7749; longitude = -122.4194
        }) else emptyList()
}
