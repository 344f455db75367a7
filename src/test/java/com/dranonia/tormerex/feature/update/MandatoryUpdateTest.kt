package com.dranonia.tormerex.feature.update

import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The remote-config force flag with a newer mandatory version replaces the garage with the blocking update screen. */
@RunWith(RobolectricTestRunner::class)
class MandatoryUpdateTest {

    @Test
    fun forcedNewerVersionOpensUpdateScreen() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        SignedIn.seed(app)
        app.remoteConfig.setDefaultsAsync(
            mapOf("android_app_update" to """{"isForceUpdate":true,"mandatoryVersionName":"999.0"}""")
        )

        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // An empty garage opens add-car first; the update screen follows.
        val started = generateSequence { shadowOf(garage).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), UpdateActivity::class.java.name in started)
        assertTrue(garage.isFinishing)
    }
}
