package com.dranonia.tormerex

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.CarCareNetwork.managers.AuthManager
import com.dranonia.tormerex.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The process starts the app's own Application with its DI component, and the launcher, signed out, hands over to the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class ColdStartTest {

    @Test
    fun coldStartOpensSignInWhenSignedOut() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is TormeRexApplication)

        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        shadowOf(android.os.Looper.getMainLooper()).idle()
        // started once
        assertEquals(listOf(LoginActivity::class.java.name), generateSequence { shadowOf(garage).nextStartedActivity }.map { it.component?.className }.toList())
    }

    /** The launch turns keep-signed-in on (the build's default) and leaves the sign-in tenant as it was set. */
    @Test
    fun launchKeepsSignedInWithoutSwitchingTheSignInTenant() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AuthManager(app).setProd(false)

        Robolectric.buildActivity(MainActivity::class.java).setup()

        assertTrue(Auth0Authenticator(app).keepSignedIn)
        assertFalse(AuthManager(app).isProd())
    }
}
