/*
 * Drives the change-e-mail flow against a stub server. It seeds a signed-in account, clicks the
 * account screen's e-mail button and builds the update screen from the captured intent. It then
 * enters a new address and the password and presses Next. After the screen finishes, the result
 * code must be RESULT_OK, and both the stub's account and the seeded sign-in manager must hold the
 * new address.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import com.dranonia.tormerex.StubServerRule
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings account -> E-mail -> new address + password -> Next: the backend and the app hold the new address. */
@RunWith(RobolectricTestRunner::class)
class UpdateEmailTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun newEmailReachesBackendAndAccount() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        val manager = SignedIn.seed(app, email = "auth0|1001@example.com")
        // Reads the email field of the stub's account response; getString throws if the field is
        // missing.
        fun backendEmail() = JSONObject(stub.call("GET", "account")).getString("email")
        // A first read with its result discarded, so a stub that cannot serve the account fails
        // here, before the flow starts.
        backendEmail()

        val account = Robolectric.buildActivity(SettingsAccountActivity::class.java).setup().get()
        account.findViewById<View>(R.id.buttonEditEmail).performClick()
        // The button's started intent is reused, so the update screen gets exactly the extras the
        // account screen sent.
        val update = Robolectric.buildActivity(SettingsAccountUpdateEmailActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        update.findViewById<EditText>(R.id.emailInputNew).setText("new@example.com")
        update.findViewById<EditText>(R.id.currentPasswordVerifyInput).setText("Secret123")
        update.findViewById<View>(R.id.btnNext).performClick()

        // The return value is ignored: if the screen never finishes, the result-code assertion
        // fails instead.
        idleUntil { update.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(update).resultCode)
        assertEquals("new@example.com", backendEmail())
        assertEquals("new@example.com", manager.dranoniaAccount.email)
    }
}
