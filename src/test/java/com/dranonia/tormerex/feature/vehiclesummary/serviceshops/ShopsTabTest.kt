package com.dranonia.tormerex.feature.vehiclesummary.serviceshops

import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShopsTabTest.ZipGeocoder::class])
class ShopsTabTest {

    /** The device geocoder: the stub catalogue's zip 94016 lies at Main Street Auto. */
    @Implements(Geocoder::class)
    class ZipGeocoder {
        @Implementation
        protected fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
            if (locationName == "94016") listOf(Address(Locale.US).apply { latitude = 37.7749; longitude = -122.4194; postalCode = "94016" })
            else emptyList()
    }

    private val server = StubBackend.start(0)

    @After
    fun stop() = server.stop()

    private fun settle() = repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper() }

    /** SH-1: with no location permission the shops tab asks for a city or zip; a zip search lists the stub's shops near it. */
    @Test
    fun zipSearchFromTheShopsTabListsTheShopsNearIt() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        app.settings.stubServerUrl = server.url()
        val vehicle = seedSignedInVehicle(app)
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, vehicle))
            .setup().get()
        settle()

        summary.binding.bottomNavigation.selectedItemId = R.id.nav_tab_shops
        settle()
        summary.findViewById<AutoCompleteTextView>(R.id.autoCompleteSearch).setText("94016")
        summary.findViewById<View>(R.id.findDranoniaShopsGoBtn).performClick()
        settle()
        summary.findViewById<View>(R.id.switch_view_btn).performClick()
        settle()

        assertEquals("2", summary.findViewById<TextView>(R.id.shop_count_textView).text.toString())
        val list = summary.findViewById<ViewGroup>(R.id.shops_view_container).getChildAt(0) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertNotNull(list.findText("Main Street Auto"))
        assertNotNull(list.findText("Bay Tire Center"))
    }
}
