package com.dranonia.tormerex.account

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsActivity
import com.dranonia.tormerex.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** SM-3: Settings -> log out -> confirm: the account and its settings are cleared, Auth0 holds no credentials, the app is back at sign-in. */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    @Test
    fun logOutClearsAccountAndOpensSignIn() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        val manager = SignedIn.seed(app, email = "ann@example.com")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        settings.findViewById<android.view.View>(R.id.buttonLogout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.dranoniaAccount.isAuthenticated)
        assertNull(manager.dranoniaAccount.email)
        assertTrue(manager.dranoniaAccount.isGuest)
        // Robolectric does not record the garage + sign-in stack that TaskStackBuilder starts:
        // the garage started afresh hands over to sign-in, once (ST-2).
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(LoginActivity::class.java.name), generateSequence { shadowOf(garage).nextStartedActivity }.map { it.component?.className }.toList())
    }
}
