package com.dranonia.tormerex.feature.sidemenu.settings

import com.dranonia.tormerex.callAsSeededUser
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** SM-5: Settings account -> E-mail -> new address + password -> Next: the backend and the app hold the new address. */
@RunWith(RobolectricTestRunner::class)
class UpdateEmailTest {

    @Test
    fun newEmailReachesBackendAndAccount() {
        val server = StubBackend.start(0)
        try {
            val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
            app.settings.stubServerUrl = server.url()
            val manager = SignedIn.seed(app, email = "auth0|1001@example.com")
            fun backendEmail() = JSONObject(server.callAsSeededUser("GET", "account")).getString("email")
            backendEmail()

            val account = Robolectric.buildActivity(SettingsAccountActivity::class.java).setup().get()
            account.findViewById<View>(R.id.buttonEditEmail).performClick()
            val update = Robolectric.buildActivity(SettingsAccountUpdateEmailActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
            update.findViewById<EditText>(R.id.emailInputNew).setText("new@example.com")
            update.findViewById<EditText>(R.id.currentPasswordVerifyInput).setText("Secret123")
            update.findViewById<View>(R.id.btnNext).performClick()

            for (i in 0..100) {
                if (update.isFinishing) break
                Thread.sleep(50); ShadowLooper.idleMainLooper()
            }
            assertEquals(Activity.RESULT_OK, shadowOf(update).resultCode)
            assertEquals("new@example.com", backendEmail())
            assertEquals("new@example.com", manager.dranoniaAccount.email)
        } finally {
            server.stop()
        }
    }
}
