package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** FU-2: a new fill-up (odometer, quantity, cost) is saved to the car's fuel log and the editor closes. */
@RunWith(RobolectricTestRunner::class)
class ManageGasFillUpActivityTest {

    @Test
    fun newFillUpIsStored() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)
        val editor = Robolectric.buildActivity(ManageGasFillUpActivity::class.java,
            ManageGasFillUpActivity.createIntent(app, vehicle, null)).setup().get()

        editor.findViewById<EditText>(R.id.odometerInput).setText("12000")
        editor.findViewById<EditText>(R.id.quantityInput).setText("10")
        editor.findViewById<EditText>(R.id.costInput).setText("40")
        editor.findViewById<android.view.View>(R.id.nextBtn).performClick()

        assertTrue(editor.isFinishing)
        var mileage = -1
        for (i in 0 until 50) {
            shadowOf(editor.mainLooper).idle()
            editor.vehicleDataBase.openHelper.readableDatabase
                .query("SELECT * FROM gas_fill_up WHERE vehicle_id=?", arrayOf<Any>(vehicle.id())).use {
                    if (it.moveToFirst()) mileage = GasFillUp.fromCursor(it).mileage()
                }
            if (mileage >= 0) break
            Thread.sleep(100)
        }
        assertEquals(12000, mileage)
    }
}
