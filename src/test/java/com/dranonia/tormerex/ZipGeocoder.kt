package com.dranonia.tormerex

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The device geocoder of the shop and onboarding tests: it knows zips 94016 and 94017 only (Springfield, CA, where the stub catalogue's Main Street Auto and Bay Tire Center lie). */
@Implements(Geocoder::class)
class ZipGeocoder {
    @Implementation
    protected fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(getFromLocationName(locationName, maxResults))

    @Implementation
    protected fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        mapOf("94016" to (37.7749 to -122.4194), "94017" to (37.79 to -122.4))[locationName]?.let { (lat, lon) ->
            listOf(Address(Locale.US).apply {
                locality = "Springfield"; adminArea = "CA"; postalCode = locationName; countryName = "USA"
                latitude = lat; longitude = lon
            })
        } ?: emptyList()
}
