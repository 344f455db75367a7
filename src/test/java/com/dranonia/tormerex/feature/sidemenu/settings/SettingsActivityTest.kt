/*
 * Checks that each of the settings hub's three buttons starts its screen. Robolectric records
 * started intents instead of launching them, and the helper drains that record into class names.
 * The assertions use contains, so neither the order of the starts nor any extra starts affect the
 * result.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailNotificationsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings hub of a signed-in user opens account details, e-mail alerts and the legal/privacy screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * nextStartedActivity removes the intent it returns and gives null once none are left, which
     * ends the sequence; each start therefore appears exactly once.
     */
    private fun startedFrom(activity: Activity): List<String?> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun hubOpensAccountAlertsAndLegal() {
        SignedIn.seed(ApplicationProvider.getApplicationContext(), email = "ann@example.com")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Throws away anything started during setup, so the list read later holds only the clicks'
        // starts.
        startedFrom(settings)

        settings.findViewById<View>(R.id.buttonAccount).performClick()
        settings.findViewById<View>(R.id.buttonEmailNotifications).performClick()
        settings.findViewById<View>(R.id.buttonDoNotSellMyInfo).performClick()

        val started = startedFrom(settings)
        // The message is the whole list, so a failure shows what was started instead.
        assertTrue(started.toString(), started.contains(SettingsAccountActivity::class.java.name))
        assertTrue(started.toString(), started.contains(EmailNotificationsActivity::class.java.name))
        assertTrue(started.toString(), started.contains(LegalActivity::class.java.name))
    }
}
