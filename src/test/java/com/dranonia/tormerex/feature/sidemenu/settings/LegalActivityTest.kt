package com.dranonia.tormerex.feature.sidemenu.settings

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** SM-7: the legal screen's consent switch saves the user's choice (the privacy data comes from the debug menu's Virginia item). */
@RunWith(RobolectricTestRunner::class)
class LegalActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun consentSwitchSavesTheChoice() {
        // Compose screens left by earlier tests in this JVM may still animate: the clock moves only when told to.
        compose.mainClock.autoAdvance = false
        val settings = ApplicationProvider.getApplicationContext<TormeRexApplication>().settings
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            .onOptionsItemSelected(RoboMenuItem(R.id.menu_change_state_to_virginia))
        assertTrue(settings.isOneTrustConsentGiven)

        ActivityScenario.launch(LegalActivity::class.java).use {
            compose.onNode(isToggleable()).performClick()
            assertFalse(settings.isOneTrustConsentGiven)
        }
    }
}
