/*
 * Checks the Cfx4Life history report from popup to close. ServerCar posts a car to the stub
 * backend without Cfx4Life data. The test then marks the local copy as Cfx4Life with report HTML,
 * so the two stores disagree on purpose. The summary's popup button starts the report activity,
 * which must load that HTML into its WebView. A refresh then pulls the server's copy, which has no
 * Cfx4Life flag, and the report activity must finish.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.content.ContentValues
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.R
import androidx.lifecycle.lifecycleScope
import com.dranonia.tormerex.StubServerRule
import kotlinx.coroutines.launch
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The history report, opened from the summary's Cfx4Life popup, shows the car's report and closes once the car is no longer Cfx4Life. */
@RunWith(RobolectricTestRunner::class)
class VehicleVHRActivityTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun reportShowsAndClosesWhenIneligible() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        // The car is created on the server first, so its id is the one the local update and the
        // later refresh both target.
        val car = ServerCar(app, stub.server)
        // as a sync of a Cfx4Life car leaves it
        val html = "<html><body><h1>History report</h1></body></html>"
        // Only the local row is changed; the server keeps the car as it was posted.
        app.contentResolver.update(VehicleContentProvider.getVehicleIdUri(car.id), ContentValues().apply {
            put("cfx4Life", 1); put("cfx4Life_shop", "Main St Auto"); put("vhr_html", html)
        }, null, null)
        val vehicle = car.local()
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, vehicle)).setup().get()
        ShadowLooper.idleMainLooper()
        // single() fails if the popup is missing or shown more than once.
        val popup = summary.supportFragmentManager.fragments.filterIsInstance<Cfx4LifePopupDialog>().single()
        popup.dialog!!.findViewById<android.view.View>(R.id.viewReportBtn).performClick()
        // The intent the button starts is reused below to build the real report activity.
        val next = shadowOf(summary).nextStartedActivity
        assertEquals(VehicleVHRActivity::class.java.name, next.component?.className)

        val report = Robolectric.buildActivity(VehicleVHRActivity::class.java, next).setup().get()
        val web = report.findViewById<WebView>(R.id.vhrView)
        // The page is polled until the last data loaded with a base URL equals the stored HTML
        // exactly.
        assertTrue(idleUntil { shadowOf(web).lastLoadDataWithBaseURL?.data == html })

        // the next sync brings the car from the server, where it is no Cfx4Life car
        report.lifecycleScope.launch { report.vehicleViewModel.refreshVehicle(car.id, true) }
        // Finishing is expected as the result of the refreshed car no longer being Cfx4Life, so
        // this waits up to about 10 s for it.
        assertTrue(idleUntil { report.isFinishing })
    }
}
