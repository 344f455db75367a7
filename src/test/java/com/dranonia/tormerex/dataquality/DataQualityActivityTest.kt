/*
 * Runs the data-quality wizard end to end against the stub backend. ServerCar creates a car on the
 * server, and its local copy starts the wizard. Each step is answered by tapping its buttons, and
 * the car is finally read back from the server to check the saved odometer and the added records.
 * The tap extension waits until a button is visible and enabled in the activity window or in any
 * fragment's view, then clicks it and drains the main looper.
 */
package com.dranonia.tormerex.dataquality

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.ServerCar
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data-quality wizard the dashboard's strength card opens, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class DataQualityActivityTest {
    /**
     * The rule supplies stub.server, which ServerCar needs to create and read back the car.
     */
    @get:Rule val stub = StubServerRule()

    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    /** Waits for [id] on the current step or the dialog over it, shown and enabled, and taps it. */
    private fun DataQualityActivity.tap(id: Int) {
        var view: View? = null
        idleUntil {
            // Searches the window's decor view first and then each fragment's view, so a button in
            // a dialog fragment, which sits outside the activity window, is found too; a hidden or
            // disabled match is skipped and the wait goes on.
            view = (listOf(window.decorView) + supportFragmentManager.fragments.mapNotNull { it.view })
                .firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled } }
            view != null
        }
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A new odometer reading and the last oil change and tire rotation answered are saved to the car on the backend. */
    @Test
    fun answersAreSavedToTheCarThenTheSummaryOpens() {
        val car = ServerCar(app, stub.server)
        // Counted before the wizard runs, so the final check can require exactly two more display
        // records.
        val records = car.remote().getJSONArray("displayRecords").length()
        val intent = DataQualityActivity.createIntent(app, Vehicle.fromAutoValue(car.local()), true).putExtra("previous_track_state", "Dashboard")
        val wizard = Robolectric.buildActivity(DataQualityActivity::class.java, intent).setup().get()

        // Each tap waits for its own button, so the steps can be answered in sequence without
        // separate waits.
        wizard.tap(R.id.dqo_no_btn)
        wizard.findViewById<EditText>(R.id.dqo_enter_odometer_text).setText("45000")
        wizard.tap(R.id.next_button)
        wizard.tap(R.id.dqoc_option1)
        wizard.tap(R.id.next_button)
        wizard.tap(R.id.dqtr_option1)
        wizard.tap(R.id.next_button)
        wizard.tap(R.id.dfoc_go_to_dashboard_button)

        idleUntil { wizard.isFinishing }
        assertEquals(VehicleSummaryActivity::class.java.name, shadowOf(wizard).nextStartedActivity.component?.className)
        val remote = car.remote()
        assertEquals(45000, remote.getJSONObject("odometer").getJSONObject("lastOdo").getInt("mi"))
        // Two more records, one for each answered service: the oil change and the tire rotation.
        assertEquals(records + 2, remote.getJSONArray("displayRecords").length())
    }
}
