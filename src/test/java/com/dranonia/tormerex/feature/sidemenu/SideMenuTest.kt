/*
 * Builds MainActivity and the About and Terms screens under Robolectric and checks which
 * activities their clicks start, through the shadow's queue of started intents. startedFrom drains
 * that queue, and calling it once right after setup clears intents queued during start-up. The
 * drawer test draws the window into a 1x1 bitmap while advancing the looper until the drawer
 * reports open. The About test counts taps on the version label against the debug-options setting.
 */
package com.dranonia.tormerex.feature.sidemenu

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The garage's side menu opens the screens it lists; About opens the terms and the privacy page, and turns debug options on at the 42nd tap. */
@RunWith(RobolectricTestRunner::class)
class SideMenuTest {

    /**
     * Pulls intents until the queue returns null, so each call sees only activities started since
     * the previous drain.
     */
    private fun startedFrom(activity: Activity): List<String?> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun drawerItemOpensItsScreen() {
        // The garage screen is built with no seeded state in this test.
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        startedFrom(garage)

        // The toolbar's home button opens the drawer, whose items show their labels.
        val toolbar = garage.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        // Drawing into a 1x1 bitmap is enough to run the draw pass the drawer's slide needs to
        // move.
        val drawer = garage.findViewById<DrawerLayout>(R.id.drawer_layout)
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Drawn frame by frame as the screen would draw it, the drawer slides open.
        assertTrue(idleUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); garage.window.decorView.draw(frame); drawer.isDrawerOpen(GravityCompat.START) })
        val about = garage.findViewById<DrawerItemCustomView>(R.id.menuAbout)
        assertEquals("About", about.binding.itemLabel.text.toString())

        about.binding.root.performClick()
        // Idles the main looper so the item's click handler and the activity start it posts both
        // run.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(startedFrom(garage).contains(AboutActivity::class.java.name))
    }

    @Test
    fun aboutOpensTermsAndPrivacyAndFortyTwoTapsEnableDebugOptions() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        startedFrom(about)
        about.binding.aboutLayout.termsOfUseBtn.performClick()
        about.binding.aboutLayout.privacyPolicyBtn.performClick()
        // associateBy keys intents by target class; if one class were started twice, only the last
        // intent would be kept.
        val started = generateSequence { shadowOf(about).nextStartedActivity }.associateBy { it.component?.className }
        // Exactly these two targets, so the two buttons open different screens.
        assertEquals(setOf(TermsOfUseActivity::class.java.name, RestrictedWebView::class.java.name), started.keys)
        assertTrue(started[RestrictedWebView::class.java.name]!!.getStringExtra("URL")!!.startsWith("https://www.autorecords.example/"))

        // The terms page's mail link opens a mail to its address.
        val terms = Robolectric.buildActivity(TermsOfUseActivity::class.java, started[TermsOfUseActivity::class.java.name]).setup().get()
        val text = terms.binding.termsOfUseView.text as Spanned
        // single() requires exactly one clickable span in the terms text; its onClick is called
        // directly instead of a touch.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(terms.binding.termsOfUseView)
        assertTrue(shadowOf(terms).nextStartedActivity.data.toString().startsWith("mailto:help@autorecords.example"))

        val settings: Settings = about.settings.get()
        val version = about.binding.aboutLayout.versionName

        // Worked count: 41 taps leave debug options off, and the single tap that follows, the
        // 42nd, turns them on.
        repeat(41) { version.performClick() }
        assertFalse(settings.isDebugOptionsEnabled())

        version.performClick()
        assertTrue(settings.isDebugOptionsEnabled())
    }
}
