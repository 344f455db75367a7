/*
 * Checks two Settings flags: the rate-your-car flag is kept for each vehicle id on its own, and
 * the closed maintenance banner stays closed in a new Settings instance until
 * clearMaintenanceBanner resets it.
 */
package com.dranonia.tormerex.util

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val settings = Settings(ApplicationProvider.getApplicationContext())

    @Test
    fun rateYourCarFlagMarksOnlyThatVehicle() {
        settings.addRateYourCarFlag(7L)
        assertTrue(settings.isRateYourCarFlagged(7L))
        assertFalse(settings.isRateYourCarFlagged(8L))
    }

    @Test
    fun closedMaintenanceBannerShowsAgainAfterClear() {
        settings.isMaintenanceBannerClosedByUser = true
        // A second Settings instance reads the value back, so it must be stored and not only kept
        // in the first object.
        assertTrue(Settings(ApplicationProvider.getApplicationContext()).isMaintenanceBannerClosedByUser)
        settings.clearMaintenanceBanner()
        assertFalse(settings.isMaintenanceBannerClosedByUser)
    }
}
