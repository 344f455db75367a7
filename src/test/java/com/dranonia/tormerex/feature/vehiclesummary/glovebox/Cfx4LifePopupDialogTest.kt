/*
 * Checks that the Cfx4Life report popup appears once per car. A car with id 9 is inserted through
 * the vehicle content provider with its Cfx4Life flag and shop set. The test reads the car back
 * through that provider's own database, then opens the summary screen twice. After the first
 * showing, a flag in the application settings is expected to suppress the popup on the second
 * screen.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The summary of a history-report (Cfx4Life) car shows the report popup once per car. */
@RunWith(RobolectricTestRunner::class)
class Cfx4LifePopupDialogTest {

    @Test
    fun popupShowsOncePerCar() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Id 9 is the key for both the provider row and the settings check below, so all three
        // uses must match.
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(9L).toContentValues().apply {
            put("make", "Ford"); put("model", "Focus"); put("year", "2016"); put("cfx4Life", 1); put("cfx4Life_shop", "Main St Auto")
        })
        // The provider object is fetched so the Vehicle can be read in the same form the app
        // stores it, not rebuilt by hand.
        val provider = app.contentResolver.acquireContentProviderClient(VehicleContentProvider.vehicleUri)!!
            .localContentProvider as VehicleContentProvider
        val vehicle = provider.vehicleDB.getVehicle(9L)!!

        // Each call builds a new summary activity, so the second call tests what persists between
        // screens rather than the state of one activity.
        fun popups(): Int {
            val summary = Robolectric.buildActivity(
                VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, vehicle)
            ).setup().get()
            // The main looper is idled so that a dialog fragment shown during startup is committed
            // before the fragments are counted.
            ShadowLooper.idleMainLooper()
            return summary.supportFragmentManager.fragments.count { it is Cfx4LifePopupDialog }
        }

        assertEquals(1, popups())
        assertTrue((app as TormeRexApplication).settings.isCfx4LifePopupShown(9L))
        // The second summary shares the first one's application and settings, which now hold the
        // shown flag for car 9, so it adds no popup.
        assertEquals(0, popups())
    }
}
