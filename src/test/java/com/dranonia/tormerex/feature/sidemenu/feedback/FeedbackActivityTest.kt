/*
 * Checks the feedback and help screens of FeedbackActivity: the rows' emoji and labels, the footer
 * lines, mail intents, and moves through its nav graph. texts reads two strings from each
 * FeedbackCustomView id and the footer's two lines from any other id, so a non-footer view passed
 * there would break the lookup. startedFrom drains the started-intent queue, so each call sees
 * only new intents, and the first call after setup discards start-up ones. The last test removes a
 * stub-server car through the vehicle list and a consent step, then checks the backend no longer
 * lists it.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.OnlineDevice
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity
import com.dranonia.tormerex.feature.sidemenu.feedback.fragment.DeleteVehicleSuccessDialogFragment
import com.dranonia.tormerex.feature.sidemenu.feedback.views.FeedbackCustomView
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.ServerCar
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feedback and help rows and the help footer show their text; feedback sends a mail with the device data; the help hub mails "something else", lists the cars to remove and removes one. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    /**
     * Stub backend for the app; stub.server is also given to ServerCar to create a car.
     */
    @get:Rule val stub = StubServerRule(onFirstUse = true)

    private fun startedFrom(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /** The rows' emoji and text, and the footer's two lines, as the screen shows them. */
    private fun Activity.texts(vararg ids: Int) = ids.flatMap { id ->
        when (val v = findViewById<View>(id)) {
            is FeedbackCustomView -> listOf(v.binding.emojiTextView.text, v.binding.itemTextView.text)
            else -> listOf(R.id.stillNeedHelpMsg, R.id.stillNeedHelpMsgContact).map { v.findViewById<TextView>(it).text }
        }
    }.map { it.toString() }

    @Test
    fun feedbackTipSendsMailAndHelpOpensHub() {
        val feedback = Robolectric.buildActivity(
            FeedbackActivity::class.java,
            FeedbackActivity.feedbackIntent(ApplicationProvider.getApplicationContext())
        ).setup().get()
        startedFrom(feedback)
        // Each row gives its emoji then its label, in the order the ids are passed.
        assertEquals(listOf("😕", "Something is not right", "💡", "Share a tip or an idea with us"), feedback.texts(R.id.helpLayout, R.id.tipLayout))

        feedback.findViewById<View>(R.id.tipLayout).performClick()
        // single() requires exactly one ACTION_SENDTO intent among those started by the tip row.
        val mail = startedFrom(feedback).single { it.action == Intent.ACTION_SENDTO }
        assertEquals("mailto", mail.data?.scheme)

        feedback.findViewById<View>(R.id.helpLayout).performClick()
        // The help row moves within the same activity's nav graph instead of starting a new
        // activity.
        assertEquals(R.id.fragment_help, feedback.navController.currentDestination?.id)
        // Back pops to the feedback page instead of finishing the activity.
        feedback.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.fragment_feedback, feedback.navController.currentDestination?.id)
        assertFalse(feedback.isFinishing)
    }

    @Test
    fun helpHubMailsSomethingElseAndListsCarsToRemove() {
        val help = Robolectric.buildActivity(
            FeedbackActivity::class.java,
            FeedbackActivity.helpIntent(ApplicationProvider.getApplicationContext())
        ).setup().get()
        startedFrom(help)
        // Fourteen strings: six rows at two each, then the footer's two lines from
        // stillNeedHelpHolder.
        assertEquals(listOf("📧", "Email notifications", "🔢", "Incorrect odo", "🚗", "Remove a vehicle", "⏰", "Incorrect svc reminders",
            "💬", "Something else", "📋", "Svc history problem", "Still need help?", "Contact us: chat or e-mail"),
            help.texts(R.id.fewerEmailsLayout, R.id.incorrectOdoLayout, R.id.removeACarLayout, R.id.serviceRemindersLayout,
                R.id.somethingElseLayout, R.id.wrongHistoryLayout, R.id.stillNeedHelpHolder))

        help.findViewById<View>(R.id.somethingElseLayout).performClick()
        // The "something else" row starts a mail intent as well.
        assertTrue(startedFrom(help).any { it.action == Intent.ACTION_SENDTO })

        help.findViewById<View>(R.id.removeACarLayout).performClick()
        // Remove-a-vehicle opens the vehicle list page within the hub.
        assertEquals(R.id.fragment_help_vehicle_list, help.navController.currentDestination?.id)
    }

    @Test
    fun helpHubRemovesACarThenGoesToGarage() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        // The car exists on the stub server before the activity is built.
        val car = ServerCar(app, stub.server)
        OnlineDevice.letWorkRun(app)
        val help = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.helpIntent(app)).setup().get()
        startedFrom(help)
        help.findViewById<View>(R.id.removeACarLayout).performClick()
        // A lambda so the list is found again on each call, since it appears only after
        // navigation.
        val list = { help.findViewById<RecyclerView>(R.id.vehicleList) }
        // Measuring and laying out at a fixed 1080x2000 makes the RecyclerView create its rows;
        // the wait ends once exactly one car row is present.
        assertTrue(idleUntil { list()?.run { measure(0, 0); layout(0, 0, 1080, 2000); childCount == 1 } == true })
        list().getChildAt(0).findViewById<View>(R.id.helpVehicleItemLayout).performClick()
        // The remove button stays disabled until the consent box is checked.
        assertFalse(help.findViewById<View>(R.id.notOwningThisVehicleBtn).isEnabled)
        help.findViewById<CheckBox>(R.id.consentCheckbox).isChecked = true
        help.findViewById<View>(R.id.notOwningThisVehicleBtn).performClick()

        // The success dialog is found by the tag equal to its class's simple name.
        val dialog = { help.supportFragmentManager.findFragmentByTag(DeleteVehicleSuccessDialogFragment::class.java.simpleName) as DialogFragment? }
        assertTrue(idleUntil { dialog()?.dialog?.isShowing == true })
        // Waiting until the dialog shows is needed before requireDialog and the button lookup.
        dialog()!!.requireDialog().findViewById<View>(R.id.goBackButton).performClick()
        assertTrue(help.isFinishing)
        // Closing the dialog finishes the hub and starts exactly one activity, the garage.
        assertEquals(MainActivity::class.java.name, startedFrom(help).single().component?.className)
        // Polls the stub's vehicle list until the removed car's id no longer appears in the JSON.
        assertTrue(idleUntil { !stub.call("GET", "vehicles").contains("\"id\":${car.id}") })
    }
}
