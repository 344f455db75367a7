/*
 * Runs account deletion end to end against a stub backend. It signs in a seeded user, reads the
 * account id from the stub, then goes from Settings to the delete screen. It navigates straight to
 * the review fragment and calls its delete method in place of the Compose buttons. It waits for
 * sign-out, then compares the id the stub reports with the earlier one.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import android.view.View
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Settings -> Delete account -> what is lost -> Continue -> Delete: the backend forgets the account and the app signs out. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    /**
     * The stub server the app talks to; stub.call lets the test query it directly.
     */
    @get:Rule val stub = StubServerRule()

    @Test
    fun deletedAccountIsGoneFromBackendAndSignedOut() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        val manager = SignedIn.seed(app, email = "auth0|1001@example.com")
        // Reads the id field of the stub's account JSON; getLong throws if the field is missing.
        fun accountId() = JSONObject(stub.call("GET", "account")).getLong("id")
        val before = accountId()

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.buttonDeleteAccount).performClick()
        // The delete screen is built from the intent that the settings button started.
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // Continue, then the confirmed Delete (what the two Compose screens' buttons call)
        delete.findNavController(R.id.nav_host_fragment).navigate(R.id.reviewAndDeleteAccountFragment)
        // Idles so the navigation commits and the review fragment becomes the nav host's primary
        // fragment before it is cast.
        ShadowLooper.idleMainLooper()
        (delete.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as ReviewAndDeleteAccountFragment)
            .callDeleteAccount()

        // Loops until the account is signed out; idleUntil's result is not checked here, so the
        // next line asserts it.
        idleUntil { !manager.dranoniaAccount.isAuthenticated }
        assertFalse(manager.dranoniaAccount.isAuthenticated)
        // The stub must report a different account id after deletion than before it.
        assertNotEquals(before, accountId())
    }
}
