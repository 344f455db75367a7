/*
 * Tests the glovebox mileage screen. The first test builds the screen for a seeded vehicle, checks
 * its label and checks that the odometer row starts the value editor. The second test opens the
 * value editor directly in MILEAGE mode with "12,000" as the starting text, clears it, and taps
 * save. The editor must stay open, meaning an empty value is refused.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxValueEditActivity
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mileage screen shows the car's distance unit, and its odometer row opens the mileage editor. */
@RunWith(RobolectricTestRunner::class)
class GloveboxMileageActivityTest {

    @Test
    fun odometerRowOpensTheMileageEditor() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)
        val mileage = Robolectric.buildActivity(GloveboxMileageActivity::class.java,
            GloveboxMileageActivity.newIntent(app, vehicle)).setup().get()

        // The label is compared with the "today's miles" string resource, so the seeded vehicle is
        // expected to show the miles form of the label.
        assertEquals(app.getString(R.string.label_todays_miles), mileage.findViewById<android.widget.TextView>(R.id.todayMileageLabel).text.toString())
        // The click goes to the whole mileage layout, not to an inner text view.
        mileage.findViewById<View>(R.id.mileageLayout).performClick()

        val next = shadowOf(mileage).nextStartedActivity
        assertEquals(GloveboxValueEditActivity::class.java.name, next.component?.className)
    }

    /** A cleared mileage is not saved: Done keeps the mileage editor open. */
    @Test
    fun clearedMileageIsNotSaved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)
        // The editor is built directly with its createIntent, so this test depends neither on the
        // mileage screen nor on its click handling.
        val editor = Robolectric.buildActivity(GloveboxValueEditActivity::class.java, GloveboxValueEditActivity.createIntent(
            app, vehicle, GloveboxValueEditActivity.EditableType.MILEAGE, "12,000")).setup().get()
        // Setting the text to empty replaces the "12,000" passed in, which is the case the save
        // must reject.
        editor.findViewById<android.widget.EditText>(R.id.valueEditText).setText("")
        shadowOf(editor).clickMenuItem(R.id.menuItemSaveGlovebox)

        // isFinishing stays false only if save returned without calling finish, as it does for a
        // refused value.
        assertFalse(editor.isFinishing)
    }
}
