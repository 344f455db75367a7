package com.dranonia.tormerex

import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.login.LoginActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ST-2: with a signed-in user the launcher keeps the garage and does not hand over to the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {

    @Test
    fun signedInStartStaysOnGarage() {
        SignedIn.seed(ApplicationProvider.getApplicationContext(), email = "ann@example.com")

        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertNotEquals(LoginActivity::class.java.name, shadowOf(garage).nextStartedActivity?.component?.className)
        assertFalse(garage.isFinishing)
    }
}
