/*
 * Holds two tests that build the vehicle summary activity from rows written directly into the
 * app's storage. The first inserts a vehicle through the content provider and an oil-change event
 * straight into the provider's dashboard_event table. It checks that the summary stays open on the
 * dashboard tab and that its card adapter has a view type equal to the oil event's signal id. The
 * second stores a vehicle with majorServiceLabel set and checks that the schedule tab's badge is
 * visible. Both wait through five rounds of a 200 ms sleep and main-looper idling.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** The garage's intent for a stored vehicle opens the summary on its dashboard tab, and the stored events become cards. */
@RunWith(RobolectricTestRunner::class)
class VehicleSummaryActivityTest {

    @Test
    fun opensDashboardWithStoredEventCards() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SignedIn.seed(app)
        // Id 7 ties this row, the event's vehicle-id argument and the empty Vehicle in the intent
        // together; all three must match for the screen to pick up the seeded data.
        val values = Vehicle.createEmpty(7L).toContentValues().apply {
            put("make", "Honda"); put("model", "Civic"); put("year", "2018")
        }
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, values)
        val provider = app.contentResolver.acquireContentProviderClient(VehicleContentProvider.vehicleUri)!!
            .localContentProvider as VehicleContentProvider
        val oil = DashboardEvent.create(
            "Oil change", "", 80, "DUE_SOON", "", 0, DashboardEventType.OIL, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, 7L, emptyList(), 0L, Date()
        )
        // Written straight into the provider's database table, not through a provider URI.
        provider.vehicleDB.writableDatabase.insert("dashboard_event", SQLiteDatabase.CONFLICT_NONE, oil.toContentValues())

        val summary = Robolectric.buildActivity(
            VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, Vehicle.createEmpty(7L))
        ).setup().get()
        // About one second for background loads to post their results.
        repeat(5) { Thread.sleep(200); ShadowLooper.idleMainLooper() }

        // A summary that is not finishing has accepted the intent for the stored vehicle.
        assertFalse(summary.isFinishing)
        assertEquals(R.id.nav_tab_dashboard, summary.binding.bottomNavigation.selectedItemId)
        val cards = summary.findViewById<RecyclerView>(R.id.dashboardItemsRecyclerView).adapter!!
        // getItemViewType returns an Int, so it is widened to Long before being compared with the
        // event type's signalID.
        assertTrue((0 until cards.itemCount).any { cards.getItemViewType(it).toLong() == DashboardEventType.OIL.signalID })
    }

    /** A car whose major service is due marks the schedule tab; the other tabs reporting no notification keep that mark. */
    @Test
    fun scheduleTabKeepsItsMarkWhenOtherTabsReport() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SignedIn.seed(app)
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(8L).toContentValues().apply {
            // Only majorServiceLabel differs from the first test's vehicle, so it alone accounts
            // for the badge.
            put("make", "Honda"); put("model", "Civic"); put("year", "2018"); put("majorServiceLabel", "Due Soon")
        })

        val summary = Robolectric.buildActivity(
            VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, Vehicle.createEmpty(8L))
        ).setup().get()
        repeat(5) { Thread.sleep(200); ShadowLooper.idleMainLooper() }

        // getBadge gives null when no badge exists, so comparing with true fails both when the
        // badge is absent and when it is hidden.
        assertEquals(true, summary.binding.bottomNavigation.getBadge(R.id.nav_tab_schedule)?.isVisible)
    }
}
