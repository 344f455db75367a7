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

/** A car without fill-ups opens the fuel log on its "no fill-ups" page, whose add button opens the fill-up editor. */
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

    /** With debug options on, the log's menu holds its items and shows the debug-only "reset got it" one. */
    @Test
    fun debugMenuShowsTheResetGotItItem() {
        val app = ApplicationProvider.getApplicationContext<com.dranonia.tormerex.TormeRexApplication>()
        val vehicle = seedSignedInVehicle(app)
        app.settings.enableDebugOptions()
        val log = Robolectric.buildActivity(GasTrackerActivity::class.java, GasTrackerActivity.createIntent(app, vehicle)).setup().get()
        shadowOf(log.mainLooper).idle()

        val menu = org.robolectric.fakes.RoboMenu(log)
        log.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu)
        log.onPreparePanel(android.view.Window.FEATURE_OPTIONS_PANEL, null, menu)
        assertEquals(true, menu.findItem(R.id.menu_reset_got_it)?.isVisible)
    }

    /** An error published while the car, fill-ups and progress stay the same still reaches the log (distinctUntilChanged keeps it). */
    @Test
    fun modelThatOnlyAddsAnErrorIsKept() {
        val vehicle = com.dranonia.entities.autovalue.Vehicle.createEmpty(7L)
        val fillUps = emptyList<com.dranonia.entities.autovalue.GasFillUp>()
        val before = GasTrackerUiModel(vehicle, fillUps, false, null)
        val failed = GasTrackerUiModel(vehicle, fillUps, false, RuntimeException("insert failed"))

        val seen = io.reactivex.Observable.just(before, failed).distinctUntilChanged().toList().blockingGet()
        assertEquals(listOf(before, failed), seen)
    }
}
