package com.dranonia.tormerex.feature.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.dranonia.tormerex.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BG-13: a VIEW intent opens LandingActivity; the app link "landing" hands over to the garage. */
@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {

    @Test
    fun launchAppLinkOpensTheGarage() {
        val landing = Robolectric.buildActivity(LandingActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("tormerex://landing"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(landing).nextStartedActivity.component?.className)
        assertTrue(landing.isFinishing)
    }
}
