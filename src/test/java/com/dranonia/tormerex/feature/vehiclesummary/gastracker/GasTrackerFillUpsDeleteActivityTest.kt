/*
 * Robolectric test of the fill-up delete screen against a stub backend, with the user signed in by
 * the rule. It creates a vehicle on the backend, stores it locally under the same id and posts two
 * fill-ups. It then ticks the first row and deletes it. The backend's fill-up list is polled until
 * a single fill-up remains.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import com.dranonia.tormerex.StubServerRule
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** In the delete screen (as the fuel log's menu opens it) a ticked fill-up is deleted on the backend; the other stays. */
@RunWith(RobolectricTestRunner::class)
class GasTrackerFillUpsDeleteActivityTest {
    /**
     * `signIn = true` has the rule sign the user in, so backend calls run for that account.
     */
    @get:Rule val stub = StubServerRule(signIn = true)

    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    @Test
    fun tickedFillUpIsDeleted() {
        // Creates the vehicle on the backend; the returned id is reused for the local row and the
        // fill-up URLs.
        val id = JSONObject(stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")).getLong("id")
        // The local row is built from an empty vehicle with that id, plus make, model and year.
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(id).toContentValues().apply {
            put("make", "HONDA"); put("model", "ACCORD"); put("year", "2003")
        })
        // The row is read back as a `Vehicle` for the intent; `moveToFirst` assumes the insert
        // above succeeded.
        val vehicle = app.contentResolver.query(VehicleContentProvider.getVehicleIdUri(id), null, null, null, null)!!.use {
            it.moveToFirst(); Vehicle.fromCursor(it)
        }
        // Two fill-ups are posted one month and 300 mi apart.
        for ((date, mi) in listOf("2026-11-01" to 30000, "2026-12-01" to 30300)) {
            stub.call("POST", "vehicle/$id/gasFillUp", """{"date":"$date","quantity":{"gallons":10},"odometer":{"mi":$mi},"cost":40}""")
        }
        // Lists the vehicle's fill-ups on the backend each time it is called.
        fun serverFillUps() = JSONArray(stub.call("GET", "vehicle/$id/gasFillUp"))

        val screen = Robolectric.buildActivity(GasTrackerFillUpsDeleteActivity::class.java,
            GasTrackerFillUpsDeleteActivity.newIntent(app, vehicle, false)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.fillUpList)
        // The list is measured and laid out on every call, so rows for data that arrived since the
        // last call get views. Rows without a checkbox are skipped.
        fun boxes(): List<CheckBox> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5000)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<CheckBox>(R.id.gasFillUpCheckBox) }
        }
        // Waits until both fill-ups have loaded and are shown as rows.
        idleUntil { boxes().size == 2 }
        // The box is ticked directly. Idling then lets the screen react, and the delete button
        // must become visible.
        boxes()[0].isChecked = true
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.fillUpsDelete).visibility)
        screen.findViewById<View>(R.id.fillUpsDelete).performClick()
        // The delete runs in the background, so the test polls the backend until one fill-up is
        // left.
        idleUntil { serverFillUps().length() == 1 }

        assertEquals(1, serverFillUps().length())
    }
}
