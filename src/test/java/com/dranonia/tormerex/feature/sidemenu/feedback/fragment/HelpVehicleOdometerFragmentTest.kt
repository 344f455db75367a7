/*
 * Checks the help hub's odometer fix against a stub server. A car the server knows is set up, the
 * help activity is opened and left to settle, and then the odometer row is tapped, a mileage typed
 * and Save pressed. Success is read from the server's copy of the car, polling until its last
 * odometer reading in miles equals the typed value.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.ServerCar
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The help hub's "incorrect odometer" fix, for the only car, saves today's mileage on the server. */
@RunWith(RobolectricTestRunner::class)
class HelpVehicleOdometerFragmentTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun fixedOdometerIsSaved() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        val car = ServerCar(app, stub.server)
        val help = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.helpIntent(app)).setup().get()
        // The condition is already true, so the waiting comes from the twenty 50 ms sleeps, about
        // one second in all.
        repeat(20) { idleUntil { true }; Thread.sleep(50) } // the hub counts the cars
        help.findViewById<View>(R.id.incorrectOdoLayout).performClick()
        // Fails if the click never reaches the odometer fragment, for example when the car count
        // has not arrived yet.
        assertTrue(idleUntil { help.navController.currentDestination?.id == R.id.fragment_help_vehicle_odometer })
        help.findViewById<EditText>(R.id.vehicleMileageValue).setText("50000")
        help.findViewById<View>(R.id.saveChangesBtn).performClick()

        // Reads the server's record rather than the screen, so the test passes only once the save
        // has reached the backend.
        assertTrue(idleUntil { car.remote().getJSONObject("odometer").getJSONObject("lastOdo").getInt("mi") == 50000 })
    }
}
