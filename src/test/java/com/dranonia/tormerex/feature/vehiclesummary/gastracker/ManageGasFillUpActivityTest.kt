/*
 * Checks that saving a new fuel fill-up stores it both locally and on the stub backend. The test
 * sets up a car with ServerCar, which points the app at the stub server, signs in the seeded user
 * and posts the car. It then stores the car in the local vehicle table under the server's id. The
 * fill-up editor is filled in through its inputs and confirmed. Both stores are then polled with
 * idleUntil, because the writes finish asynchronously after the editor closes.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.ServerCar
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A new fill-up (odometer, quantity, cost) is saved to the car's fuel log and sent to the backend; the editor closes. */
@RunWith(RobolectricTestRunner::class)
class ManageGasFillUpActivityTest {
    /**
     * The same application instance is passed to ServerCar and to the editor's intent, so both use
     * one local database and one stub server URL.
     */
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    @get:Rule val stub = StubServerRule()

    @Test
    fun newFillUpIsStored() {
        // This must run first: its init block sets the stub URL and the signed-in user that the
        // editor's requests depend on.
        val car = ServerCar(app, stub.server)
        val editor = Robolectric.buildActivity(ManageGasFillUpActivity::class.java,
            ManageGasFillUpActivity.createIntent(app, car.local(), null)).setup().get()

        editor.findViewById<EditText>(R.id.odometerInput).setText("12000")
        editor.findViewById<EditText>(R.id.quantityInput).setText("10")
        editor.findViewById<EditText>(R.id.costInput).setText("40")
        // All three fields are set before the click, so the editor has a full odometer, quantity
        // and cost to save.
        editor.findViewById<android.view.View>(R.id.nextBtn).performClick()

        // The editor finishes as soon as it accepts the input, before the database and network
        // writes have completed.
        assertTrue(editor.isFinishing)
        // This returns -1 when the car has no row yet, so a result of 0 or more means a fill-up
        // row exists. It reads only the first row, which is enough while one fill-up is saved.
        fun localMileage() = editor.vehicleDataBase.openHelper.readableDatabase
            .query("SELECT * FROM gas_fill_up WHERE vehicle_id=?", arrayOf<Any>(car.id)).use { if (it.moveToFirst()) GasFillUp.fromCursor(it).mileage() else -1 }
        assertTrue(idleUntil { localMileage() >= 0 })
        // The odometer text "12000" has to come back as the stored mileage 12000.
        assertEquals(12000, localMileage())
        fun serverFillUps() = JSONArray(car.http("GET", "vehicle/${car.id}/gasFillUp"))
        // The server's fill-up list is polled until it holds exactly one entry. A second or
        // duplicate upload would keep the length from being 1, and the test fails after about 10
        // s.
        assertTrue(idleUntil { serverFillUps().length() == 1 })
    }
}
