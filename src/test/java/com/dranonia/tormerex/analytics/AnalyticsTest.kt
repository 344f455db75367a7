/*
 * Drives the app's analytics facades under Robolectric. It first checks that Contentsquare is
 * tracking and has recorded the launch screenview. It then opens the settings screen for a seeded
 * signed-in user and checks that the name and e-mail views are masked. Finally, tapping log out
 * must leave an Adobe action in the log under the AdobeMobileCore tag, carrying the app's context
 * data.
 */
package com.dranonia.tormerex.analytics

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.contentsquare.android.Contentsquare
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The analytics facades as the app uses them. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /** With consent (the default) the launch starts session replay; a screen masks the user's name and e-mail and tracks its actions to Adobe with the app's context data. */
    @Test
    fun launchStartsReplayAndScreensMaskAndTrack() {
        // No setup runs before these checks, so the launch screenview must already be recorded
        // when the test body starts, after Robolectric has created the application.
        assertTrue(Contentsquare.isTracking())
        assertTrue(Contentsquare.events.toString(), "screenview Application launched" in Contentsquare.events)

        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        SignedIn.seed(app, email = "ann@example.com")
        app.settings.saveProfile(Profile(firstName = "Ann", lastName = "Lee", email = "ann@example.com"))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val name = settings.findViewById<View>(R.id.textViewName)
        val email = settings.findViewById<View>(R.id.textViewEmail)
        // Polls up to 100 rounds of idling the main looper and sleeping 100 ms, about ten seconds
        // at most; it stops as soon as the e-mail view is masked, and the assertion after the loop
        // checks both views.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (Contentsquare.isMasked(email)) break
            Thread.sleep(100)
        }
        assertTrue(Contentsquare.isMasked(name) && Contentsquare.isMasked(email))

        // The check accepts any logged message that starts with the LogOutTap action and carries
        // both context entries, and it prints every Adobe message on failure.
        settings.findViewById<View>(R.id.buttonLogout).performClick()
        val adobe = ShadowLog.getLogsForTag("AdobeMobileCore").map { it.msg }
        assertTrue(adobe.toString(), adobe.any {
            it.startsWith("trackAction LogOutTap") && "app=App - Android" in it && "linklocation=Account Settings Page" in it
        })
    }
}
