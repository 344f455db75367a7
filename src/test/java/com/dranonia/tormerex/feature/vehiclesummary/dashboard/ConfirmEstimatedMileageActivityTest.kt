/*
 * Checks the estimated-mileage confirmation against a stub server. The vehicle is created on the
 * stub to get its server id, stored locally under the same id with an average yearly mileage, and
 * read back to build the screen's intent. The test clears the odometer field and presses Confirm,
 * expecting the screen to stay open with an error. It then types a value and presses again,
 * expecting the screen to finish and the stub's last reading in miles to reach that value.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Confirming the estimated mileage rejects an empty odometer, then sends the entered one to the backend. */
@RunWith(RobolectricTestRunner::class)
class ConfirmEstimatedMileageActivityTest {
    @get:Rule val stub = StubServerRule(signIn = true)

    /**
     * The safe calls make this null when lastOdo or its mi field is missing, so polling before the
     * save arrives returns no match instead of throwing.
     */
    private fun serverOdometer(id: Long) = JsonParser.parseString(stub.call("GET", "vehicle/$id")).asJsonObject
        .getAsJsonObject("odometer").getAsJsonObject("lastOdo")?.get("mi")?.asInt

    @Test
    fun emptyOdometerStaysThenEnteredOneIsSent() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        // The server assigns the id, and the local row reuses it, so the confirmed odometer is
        // sent for the vehicle the stub knows.
        val id = JsonParser.parseString(stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")).asJsonObject.get("id").asLong
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(id).toContentValues().apply {
            put("make", "HONDA"); put("model", "ACCORD"); put("year", "2003"); put("avgMileagePerYear", 12000)
        })
        val vehicle = app.contentResolver.query(VehicleContentProvider.getVehicleIdUri(id), null, null, null, null)!!
            .use { it.moveToFirst(); Vehicle.fromCursor(it) }

        val screen = Robolectric.buildActivity(ConfirmEstimatedMileageActivity::class.java,
            ConfirmEstimatedMileageActivity.createIntent(app, vehicle)).setup().get()
        val odometer = screen.findViewById<EditText>(R.id.etEstimatedMileage)
        // Cleared explicitly, so the first Confirm sees an empty field whatever the screen
        // prefilled.
        odometer.setText("")
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        // Passes whether the screen sets the error on the TextInputLayout or on the EditText
        // itself.
        assertNotNull(screen.findViewById<TextInputLayout>(R.id.textInputLayoutEstimatedMileage).error ?: odometer.error)

        odometer.setText("42000")
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // The poll's result is ignored; on timeout, the assertEquals below reports the value the
        // server actually holds.
        idleUntil { serverOdometer(id) == 42000 }
        assertEquals(42000, serverOdometer(id))
    }
}
