/*
 * Walks the help hub for one seeded signed-in vehicle, from the history-problem row to the
 * missing-record page and its invite button, then back. idle is called after each step that may
 * load data or navigate, letting background work post results to the main looper.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Help's "history is wrong" for the one car leads to the missing-record page (invite a shop); with no records there is no record-error entry. */
@RunWith(RobolectricTestRunner::class)
class HelpSvcHistoryTest {

    /**
     * Five rounds of a 100 ms real sleep followed by a main-looper idle, so work on other threads
     * gets about half a second to post back.
     */
    private fun idle() = repeat(5) { Thread.sleep(100); ShadowLooper.idleMainLooper() }

    @Test
    fun historyProblemLeadsToInvitePage() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        seedSignedInVehicle(app)
        val help = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.helpIntent(app)).setup().get()
        idle()

        help.findViewById<View>(R.id.wrongHistoryLayout).performClick()
        idle()
        assertEquals(R.id.fragment_help_svc_history_problem, help.navController.currentDestination?.id)

        help.findViewById<View>(R.id.missingServiceRecordLayout).performClick()
        idle()
        assertEquals(R.id.fragment_help_svc_history_record_missing, help.navController.currentDestination?.id)
        help.findViewById<View>(R.id.btnInviteShop).performClick()
        // The invite button starts the shop finder as a separate activity.
        assertEquals(FindShopsActivity::class.java.name, shadowOf(help).nextStartedActivity.component?.className)

        // Popping the back stack returns to the history-problem page, where the record-error row
        // is checked.
        help.navController.popBackStack()
        idle()
        assertEquals(View.GONE, help.findViewById<View>(R.id.lastRecordErrorLayout).visibility)
    }
}
