package com.dranonia.tormerex.feature.sidemenu.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SM-11 / SM-12: feedback sends a mail with the device data; the help hub mails "something else" and lists the cars to remove. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    private fun startedFrom(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun feedbackTipSendsMailAndHelpOpensHub() {
        val feedback = Robolectric.buildActivity(
            FeedbackActivity::class.java,
            FeedbackActivity.feedbackIntent(ApplicationProvider.getApplicationContext())
        ).setup().get()
        startedFrom(feedback)

        feedback.findViewById<View>(R.id.tipLayout).performClick()
        val mail = startedFrom(feedback).single { it.action == Intent.ACTION_SENDTO }
        assertEquals("mailto", mail.data?.scheme)

        feedback.findViewById<View>(R.id.helpLayout).performClick()
        assertEquals(R.id.fragment_help, feedback.navController.currentDestination?.id)
    }

    @Test
    fun helpHubMailsSomethingElseAndListsCarsToRemove() {
        val help = Robolectric.buildActivity(
            FeedbackActivity::class.java,
            FeedbackActivity.helpIntent(ApplicationProvider.getApplicationContext())
        ).setup().get()
        startedFrom(help)

        help.findViewById<View>(R.id.somethingElseLayout).performClick()
        assertTrue(startedFrom(help).any { it.action == Intent.ACTION_SENDTO })

        help.findViewById<View>(R.id.removeACarLayout).performClick()
        assertEquals(R.id.fragment_help_vehicle_list, help.navController.currentDestination?.id)
    }
}
