/*
 * Launches LandingActivity with the intent of an odometer shortcut and checks which activities it
 * starts. For a stored vehicle it must start MainActivity, VehicleSummaryActivity and
 * GloveboxActivity, then finish itself. The started intents are drained from the shadow
 * application and compared as a set, so their order is not checked. For a vehicle id with no
 * stored row, the activity just finishes.
 */
package com.dranonia.tormerex.shortcut

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.feature.deeplink.LandingActivity
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An app shortcut (the intent DranoniaShortcutManager publishes) opens its screen over the garage stack. */
@RunWith(RobolectricTestRunner::class)
class ShortcutLaunchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The shortcut_key extra tells which shortcut this is, and vehicle_id names the car it opens.
     */
    private fun shortcut(vehicleId: Long) = Intent(Intent.ACTION_VIEW).setClass(app, LandingActivity::class.java)
        .putExtra("shortcut_key", ShortcutType.ODOMETER.key).putExtra("vehicle_id", vehicleId)

    @Test
    fun odometerShortcutOpensTheGlovebox() {
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, ContentValues().apply {
            put("_id", 42L); put("vin", "1HGCM82633A004352"); put("make", "Honda"); put("model", "Accord"); put("year", "2003")
        })

        val landing = Robolectric.buildActivity(LandingActivity::class.java, shortcut(42L)).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity returns null once every started intent has been taken, which ends
        // the sequence.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(setOf(MainActivity::class.java.name, VehicleSummaryActivity::class.java.name, GloveboxActivity::class.java.name), started.toSet())
        assertTrue(landing.isFinishing)
    }

    @Test
    fun shortcutForAGoneCarJustCloses() {
        // No row 99 is inserted, so the vehicle lookup finds nothing and no screen opens over the
        // landing.
        val landing = Robolectric.buildActivity(LandingActivity::class.java, shortcut(99L)).create().get()

        assertTrue(landing.isFinishing)
    }
}
