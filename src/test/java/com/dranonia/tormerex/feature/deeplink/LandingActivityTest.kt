/*
 * Opens LandingActivity with VIEW intents built from links and checks which activity it starts
 * next. The open helper waits until some activity has been started and returns its class name. The
 * link test creates a car on the stub backend through ServerCar, so the garage link carries a real
 * car id. It also registers the sign-in library's content provider by hand before trying the
 * reset-password link.
 */
package com.dranonia.tormerex.feature.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.ServerCar
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.quamevo.activities.QuameVoMainActivity
import com.quamevo.utils.QuameVoContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A VIEW intent opens LandingActivity, which opens the link's screen. */
@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {
    /**
     * Provides the server that ServerCar writes the test car to.
     */
    @get:Rule val stub = StubServerRule()

    @Test
    fun launchAppLinkOpensTheGarage() {
        val landing = Robolectric.buildActivity(LandingActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("tormerex://landing"))).setup().get()
        // Drains queued main-thread work, so the next activity has been started and the landing
        // screen has finished before the checks run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(landing).nextStartedActivity.component?.className)
        assertTrue(landing.isFinishing)
    }

    /** The screen a link opens. */
    private fun open(link: String): String? {
        val landing = Robolectric.buildActivity(LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // The wait's result is ignored: if nothing was started, nextStartedActivity is null and
        // the helper returns null for the caller's assertEquals to report.
        idleUntil { shadowOf(landing).peekNextStartedActivity() != null }
        return shadowOf(landing).nextStartedActivity?.component?.className
    }

    /** A shop link opens the shop; a record link of a record the car lacks, the car; tormerex://reset-password, the password screen. */
    @Test
    fun shopRecordAndResetPasswordLinksOpenTheirScreens() {
        val car = ServerCar(ApplicationProvider.getApplicationContext<TormeRexApplication>(), stub.server)
        val web = "https://www.autorecords.example"

        assertEquals(ShopDetailsActivity::class.java.name, open("$web/Reviews-/CA/Springfield/main-street-auto?email=driver@example.com"))
        // The record id matches no record on the car, so the car's summary opens instead and a
        // toast explains why.
        assertEquals(VehicleSummaryActivity::class.java.name, open("$web/Service/garage/${car.id}/service-record/NO-SUCH?email=driver@example.com"))
        assertEquals("Service record not found", ShadowToast.getTextOfLatestToast())
        // Android creates the sign-in library's provider before the app starts; Robolectric does on request.
        Robolectric.setupContentProvider(QuameVoContentProvider::class.java, "com.dranonia.tormerex.QuameVoContentProvider")
        assertEquals(QuameVoMainActivity::class.java.name, open("tormerex://reset-password"))
    }
}
