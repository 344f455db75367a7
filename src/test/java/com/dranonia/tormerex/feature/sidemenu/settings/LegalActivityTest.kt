/*
 * Checks that the Compose consent switch on the legal screen writes the setting. The settings
 * activity's debug menu item is selected first, so consent starts as given. The test then builds
 * the legal screen, walks its Compose semantics tree to the first node with a toggleable state and
 * invokes that node's click action directly. Afterwards the saved flag must read false.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper

/** The legal screen's consent switch saves the user's choice (the privacy data comes from the debug menu's Virginia item). */
@RunWith(RobolectricTestRunner::class)
class LegalActivityTest {

    @Test
    fun consentSwitchSavesTheChoice() {
        val settings = ApplicationProvider.getApplicationContext<TormeRexApplication>().settings
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            .onOptionsItemSelected(RoboMenuItem(R.id.menu_change_state_to_virginia))
        assertTrue(settings.isOneTrustConsentGiven)

        val legal = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The first child of legalView is the Compose host. Casting it to ViewRootForTest exposes
        // its semantics owner; the cast fails if the layout puts anything else first.
        val root = legal.binding.legalView.getChildAt(0) as ViewRootForTest
        // A local recursive extension that lists a node and all its descendants depth first, each
        // parent before its children.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // The unmerged tree keeps the switch as its own node instead of folding it into its row;
        // first() throws if no node is toggleable.
        val switch = root.semanticsOwner.unmergedRootSemanticsNode.all().first { SemanticsProperties.ToggleableState in it.config }
        // Calling the semantics click action skips touch dispatch and hit testing, so the screen
        // needs no real size.
        switch.config[SemanticsActions.OnClick].action!!.invoke()

        assertFalse(settings.isOneTrustConsentGiven)
    }
}
