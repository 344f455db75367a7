package com.dranonia.tormerex.feature.sidemenu

import android.app.Activity
import android.os.Looper
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.util.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SM-1 / SM-9: the garage's side menu opens the screens it lists; About opens the terms and the privacy page, and turns debug options on at the 42nd tap. */
@RunWith(RobolectricTestRunner::class)
class SideMenuTest {

    private fun startedFrom(activity: Activity): List<String?> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun drawerItemOpensItsScreen() {
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        startedFrom(garage)

        (garage.findViewById<DrawerItemCustomView>(R.id.menuAbout)).binding.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(startedFrom(garage).contains(AboutActivity::class.java.name))
    }

    @Test
    fun aboutOpensTermsAndPrivacyAndFortyTwoTapsEnableDebugOptions() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        startedFrom(about)
        about.binding.aboutLayout.termsOfUseBtn.performClick()
        about.binding.aboutLayout.privacyPolicyBtn.performClick()
        assertEquals(setOf(TermsOfUseActivity::class.java.name, RestrictedWebView::class.java.name), startedFrom(about).toSet())

        val settings: Settings = about.settings.get()
        val version = about.binding.aboutLayout.versionName

        repeat(41) { version.performClick() }
        assertFalse(settings.isDebugOptionsEnabled())

        version.performClick()
        assertTrue(settings.isDebugOptionsEnabled())
    }
}
