/*
 * Checks that the glovebox's details list opens the value editor from the row showing the car's
 * nickname. The screen is built for a seeded signed-in vehicle and its looper idled so the list
 * binds. The test clicks the whole row and reads the next started activity from Robolectric's
 * shadow.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxValueEditActivity
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The glovebox lists the car's details, and its nickname row opens the value editor. */
@RunWith(RobolectricTestRunner::class)
class GloveboxActivityTest {

    @Test
    fun nicknameRowOpensTheEditor() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)
        val glovebox = Robolectric.buildActivity(GloveboxActivity::class.java,
            GloveboxActivity.createGarageIntent(app, vehicle)).setup().get()
        // Without this idle the list may have no rows yet, and findText would return null.
        shadowOf(glovebox.mainLooper).idle()

        val list = glovebox.findViewById<RecyclerView>(R.id.recyclerView)
        // findText may return a nested text view, and the click listener belongs to the row.
        var row: View = list.findText("Blue")!!
        // The loop climbs until the view is a direct child of the RecyclerView, which is the row's
        // item view.
        while (row.parent !== list) row = row.parent as View
        row.performClick()

        // Robolectric records the started intent rather than launching it, so only the target
        // class is checked here.
        assertEquals(GloveboxValueEditActivity::class.java.name, shadowOf(glovebox).nextStartedActivity.component?.className)
    }
}
