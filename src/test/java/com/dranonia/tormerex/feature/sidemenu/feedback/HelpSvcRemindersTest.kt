/*
 * Drives the help flow end to end under Robolectric. It seeds a signed-in user with one car and
 * writes two oil-change events straight into the app's SQLite table. It then opens the help
 * activity, taps the service-reminders row, checks the navigation destination and the subtitle
 * colours of the last two list rows, and taps the last row. The started intent must target the
 * next-due details screen with the help-flow extra set, and the test builds that screen from it.
 * Every wait is a fixed sleep-and-idle loop, because the screens load their data on background
 * work.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** Help → "service reminders wrong" → the car's events (an overdue one in the alert colour, the next one not) → its next-due details in the help flow. */
@RunWith(RobolectricTestRunner::class)
class HelpSvcRemindersTest {

    /**
     * Runs five rounds of a 200 ms sleep followed by draining the main looper, about one second in
     * all, so background loads can post their results and the UI can apply them. A load slower
     * than that leaves the list short.
     */
    private fun idle() = repeat(5) { Thread.sleep(200); ShadowLooper.idleMainLooper() }

    @Test
    fun reminderEventOpensHelpNextDueDetails() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)
        // Differs from the overdue event only in the third, fourth and fifth arguments; both carry
        // the seeded car's id, so both belong to that car.
        val oil = DashboardEvent.create(
            "Oil change", "", 80, "DUE_SOON", "YEAR", 0, DashboardEventType.OIL, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, vehicle.id(), emptyList(), 0L, Date()
        )
        val overdue = DashboardEvent.create(
            "Oil change", "", 120, "OVERDUE", "OVERDUE", 0, DashboardEventType.OIL, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, vehicle.id(), emptyList(), 0L, Date()
        )
        // Reaches the provider's own database through a local provider client and writes rows into
        // the dashboard_event table directly, bypassing the provider's URIs. The `!!` and the cast
        // fail the test if the provider is missing or not local to the process.
        val db = (app.contentResolver.acquireContentProviderClient(VehicleContentProvider.vehicleUri)!!.localContentProvider as VehicleContentProvider)
            .vehicleDB.writableDatabase
        // The overdue event is inserted first; the colour assertion below expects the alert colour
        // before the secondary one in the last two rows.
        for (event in listOf(overdue, oil)) db.insert("dashboard_event", SQLiteDatabase.CONFLICT_NONE, event.toContentValues())

        val help = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.helpIntent(app)).setup().get()
        idle()
        help.findViewById<View>(R.id.serviceRemindersLayout).performClick()
        idle()
        assertEquals(R.id.fragment_help_svc_reminders, help.navController.currentDestination?.id)
        val events = help.findViewById<RecyclerView>(R.id.serviceRemindersList)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // `!!` holds only while every row fits the test window.
        val colours = (0 until events.adapter!!.itemCount).map {
            events.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.serviceNameSubTitle).currentTextColor
        }
        // takeLast(2) ignores any rows above the two seeded events: the overdue one must be drawn
        // in the alert colour and the due-soon one in the secondary text colour.
        assertEquals(listOf(app.getColor(R.color.alert), app.getColor(R.color.text_secondary)), colours.takeLast(2))
        // Clicks the last row, which the colour check has just shown to be the due-soon event.
        events.findViewHolderForAdapterPosition(events.adapter!!.itemCount - 1)!!.itemView.performClick()

        // nextStartedActivity removes each intent it returns and gives null when none are left, so
        // the sequence drains them all and last() keeps the most recent; last() throws if the
        // click started nothing.
        val intent = generateSequence { shadowOf(help).nextStartedActivity }.last()
        assertEquals(NextDueDetailsActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("is_help_flow", false))
        // Built from the captured intent so the details screen sees the same extras, including the
        // help-flow flag.
        val nextDue = Robolectric.buildActivity(NextDueDetailsActivity::class.java, intent).setup().get()
        idle()
        assertTrue(nextDue.binding.recyclerView.adapter!!.itemCount > 4)
    }
}
