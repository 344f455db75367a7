package com.dranonia.tormerex.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.tormerex.util.Settings
import com.solraren.android.Solraren
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OneTrustConsentManagerTest {

    @Test
    fun consentGivenThenWithdrawnSwitchesTheAnalyticsOnAndOff() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val firebase = FirebaseTrackingHelper(context)
        val consent = OneTrustConsentManager(context, Settings(context), firebase)

        consent.saveConsent(0)
        assertTrue(consent.isConsentEnabled())
        assertTrue(firebase.isAnalyticsCollectionEnabled)
        assertTrue(Solraren.isTracking())

        consent.saveConsent(1)
        assertFalse(consent.isConsentEnabled())
        assertFalse(firebase.isAnalyticsCollectionEnabled)
        assertFalse(Solraren.isTracking())
    }
}
