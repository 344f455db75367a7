/*
 * Holds two tests of the e-mail alert settings screen. The first saves a profile locally, opens
 * the screen and compares every row's switch state before and after clicking the second row's
 * switch. The second lets the stub server create the profile and polls until the list shows four
 * rows. RecyclerView creates child views only when it is measured and laid out, so each read is
 * preceded by an explicit measure and layout.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import android.os.Looper
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.CarCareNetwork.api.Product
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailNotificationsActivity
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The e-mail alert opt-ins list the profile's products; turning the only alert off turns its product and the e-mails off. */
@RunWith(RobolectricTestRunner::class)
class EmailNotificationsActivityTest {

    /**
     * Reads only the rows currently attached as children. Every row must contain an alertSwitch
     * view, or findViewById returns null and isChecked throws.
     */
    private fun switches(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<CompoundButton>(R.id.alertSwitch).isChecked
    }

    @Test
    fun alertOffTurnsProductAndMailsOff() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        SignedIn.seed(app, email = "ann@example.com")
        // Saved locally, so the first test needs no server. The three rows asserted below come
        // from this one product.
        app.settings.saveProfile(
            Profile(
                firstName = "Ann", email = "ann@example.com", profileOptIn = "global_opt_in",
                communicationPreferences = listOf(Product(1, 11, "reminders", "opt_in", "My Car Maintenance", "Service reminders"))
            )
        )

        val screen = Robolectric.buildActivity(EmailNotificationsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.notificationsList)
        // Measuring with spec 0, which is unspecified, and laying out into 1000 by 2000 px makes
        // the list create and bind its children; without this, childCount stays 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf(true, true, true), switches(list))

        // Child 1 is the second row; the KDoc identifies the alert row as the only alert.
        list.getChildAt(1).findViewById<CompoundButton>(R.id.alertSwitch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out again so the children are rebound to the updated state before the switches are
        // read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        assertEquals(listOf(false, false, false), switches(list))
    }

    /**
     * JUnit applies a rule to every test in the class wherever the field is declared, so the first
     * test also runs under this stub.
     */
    @get:Rule val stub = StubServerRule(onFirstUse = true)

    @Test
    fun stubServedProfileListsItsAlerts() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        SignedIn.seed(app, email = "ann@example.com")
        // Has the stub create the profile before the screen opens, so the screen's load finds it.
        stub.call("POST", "ensureMyProfile", "{}")

        val screen = Robolectric.buildActivity(EmailNotificationsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.notificationsList)
        // the product, its two alerts and the e-mail row
        assertTrue(idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); list.childCount == 4 })
    }
}
