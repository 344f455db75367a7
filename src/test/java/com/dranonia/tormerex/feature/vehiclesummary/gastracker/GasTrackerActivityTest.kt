package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** FU-1: a car without fill-ups opens the fuel log on its "no fill-ups" page, whose add button opens the fill-up editor. */
@RunWith(RobolectricTestRunner::class)
class GasTrackerActivityTest {

    @Test
    fun emptyLogOffersTheFirstFillUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)

        val log = Robolectric.buildActivity(GasTrackerActivity::class.java, GasTrackerActivity.createIntent(app, vehicle)).setup().get()
        shadowOf(log.mainLooper).idle()

        assertEquals(View.VISIBLE, log.findViewById<View>(R.id.noFillUpsView).visibility)
        log.findViewById<View>(R.id.addFillUpGreenBtn).performClick()
        val next = shadowOf(log).nextStartedActivity
        assertEquals(ManageGasFillUpActivity::class.java.name, next.component?.className)
    }
}
