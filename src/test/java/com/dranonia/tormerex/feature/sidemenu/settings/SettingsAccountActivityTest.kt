/*
 * Holds two tests of the account details screen. The first saves a profile locally and checks that
 * the name, last-name and zip subtitles show its values once the main looper has drained. The
 * second installs a Robolectric Geocoder shadow whose lookup replies from a new thread after 200
 * ms. It opens the zip edit dialog, types a zip and presses the positive button. The dialog must
 * still be showing right after the click and be closed once the delayed reply has been processed
 * on the main looper.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** Account details show the saved profile's name, e-mail and zip. */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountActivityTest {

    @Test
    fun showsSavedProfile() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        SignedIn.seed(app, email = "ann@example.com")
        app.settings.saveProfile(Profile(firstName = "Ann", lastName = "Lee", email = "ann@example.com", zipCode = "30301"))

        val account = Robolectric.buildActivity(SettingsAccountActivity::class.java).setup().get()
        // Drains posted work so the profile is bound before the subtitles are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Ann", account.findViewById<TextView>(R.id.textViewEditNameSubtitle).text.toString())
        assertEquals("Lee", account.findViewById<TextView>(R.id.textViewEditLastNameSubtitle).text.toString())
        assertEquals("30301", account.findViewById<TextView>(R.id.textViewEditZipCodeSubtitle).text.toString())
    }

    /** The device geocoder: it answers from its own thread a moment later, as the platform's does. */
    @Implements(Geocoder::class)
    class SlowGeocoder {
        /**
         * Shadows only the overload that takes a GeocodeListener; the other lookup overloads keep
         * Robolectric's default behaviour.
         */
        @Implementation
        protected fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) {
            // Replies with one Address that has Locale.US and no fields set, 200 ms later and off
            // the main thread.
            Thread { Thread.sleep(200); listener.onGeocode(mutableListOf(Address(Locale.US))) }.start()
        }
    }

    /** Saving a zip keeps the screen answering while the geocoder checks it; the dialog closes once the zip is found. */
    @Test
    @Config(shadows = [SlowGeocoder::class])
    fun zipCheckDoesNotHoldTheScreen() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        SignedIn.seed(app)
        val account = Robolectric.buildActivity(SettingsAccountActivity::class.java).setup().get()
        account.findViewById<View>(R.id.buttonEditZipCode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if no EditNameDialog, or more than one, is attached. Its dialog is cast
        // to AlertDialog to reach getButton.
        val dialog = account.supportFragmentManager.fragments.filterIsInstance<EditNameDialog>().single().dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.textInputNew)!!.setText("30302")

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Checked before the 200 ms reply can have arrived, so the dialog is still open while the
        // lookup is pending.
        assertTrue(dialog.isShowing)
        // Up to 100 rounds of 20 ms, about two seconds, well past the 200 ms delay. Idling stops
        // as soon as the dialog closes.
        repeat(100) { if (dialog.isShowing) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertFalse(dialog.isShowing)
    }
}
