package com.dranonia.tormerex.account

import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.injection.component.AppComponentImpl
import com.solraren.android.Solraren
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** BM-1: the consent handler the app starts with (its DI component's) switches Firebase and Solraren analytics with the user's choice. */
@RunWith(RobolectricTestRunner::class)
class OneTrustConsentManagerTest {

    @Test
    fun consentGivenThenWithdrawnSwitchesTheAnalyticsOnAndOff() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        val firebase = (app.injectorComponent as AppComponentImpl).firebaseTrackingHelperProvider.get()
        val consent = app.oneTrustSdkManager
        assertTrue(consent.isConsentEnabled())
        assertTrue(Solraren.isTracking())

        consent.saveConsent(1)
        assertFalse(consent.isConsentEnabled())
        assertFalse(firebase.isAnalyticsCollectionEnabled)
        assertFalse(Solraren.isTracking())

        consent.saveConsent(0)
        assertTrue(consent.isConsentEnabled())
        assertTrue(firebase.isAnalyticsCollectionEnabled)
        assertTrue(Solraren.isTracking())
    }
}
