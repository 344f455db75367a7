package com.dranonia.tormerex.account

import androidx.test.core.app.ApplicationProvider
import com.contentsquare.android.Contentsquare
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.injection.component.AppComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The consent handler the app starts (its DI component's) gets the consent groups, and switches Firebase and Contentsquare analytics with the user's choice. */
@RunWith(RobolectricTestRunner::class)
class OneTrustConsentManagerTest {

    @Test
    fun consentGivenThenWithdrawnSwitchesTheAnalyticsOnAndOff() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        val firebase = (app.injectorComponent as AppComponentImpl).firebaseTrackingHelperProvider.get()
        val consent = app.oneTrustSdkManager
        // started with the app (its settings file names the app id): the groups the legal screen reads
        assertEquals(listOf("C0009", "C0001", "C0002"), app.settings.oneTrustData!!.parsePrivacyData()!!.getCategories().map { it.groupId })
        assertTrue(consent.isConsentEnabled())
        assertTrue(Contentsquare.isTracking())

        consent.saveConsent(1)
        assertFalse(consent.isConsentEnabled())
        assertFalse(firebase.isAnalyticsCollectionEnabled)
        assertFalse(Contentsquare.isTracking())

        consent.saveConsent(0)
        assertTrue(consent.isConsentEnabled())
        assertTrue(firebase.isAnalyticsCollectionEnabled)
        assertTrue(Contentsquare.isTracking())
    }
}
