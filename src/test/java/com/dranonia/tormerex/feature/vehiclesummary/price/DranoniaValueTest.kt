package com.dranonia.tormerex.feature.vehiclesummary.price

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout
import com.dranonia.tormerex.feature.vehiclesummary.SyncedCar
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.DranoniaValueHolder
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The value screen of a car the garage synced from the backend. */
@RunWith(RobolectricTestRunner::class)
class DranoniaValueTest {
    @get:Rule val car = SyncedCar()

    /** The dashboard's value card, once the summary shows it. */
    private fun valueCard(summary: VehicleSummaryActivity): View {
        val dashboard = summary.findViewById<RecyclerView>(R.id.dashboardItemsRecyclerView)!!
        var card: View? = null
        idleUntil {
            dashboard.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            dashboard.layout(0, 0, 1080, 20000)
            card = (0 until dashboard.childCount).map { dashboard.getChildViewHolder(dashboard.getChildAt(it)) }.filterIsInstance<DranoniaValueHolder>().firstOrNull()?.itemView
            card != null
        }
        return card!!
    }

    /** The value card is described by its value on the card itself, not on the whole screen. */
    @Test
    fun valueCardDescribesItself() {
        val summary = car.openSummary()
        val card = valueCard(summary)
        assertEquals(summary.getString(R.string.content_desc_history_based_value_section, card.findViewById<TextView>(R.id.valueAmount).text),
            card.contentDescription)
        assertEquals(null, summary.window.decorView.contentDescription)
    }

    /** The dashboard's value card opens the value screen; a new zip, mileage and condition are previewed, then saved on the backend and kept by the next sync. */
    @Test
    fun conditionChangePreviewedThenSaved() {
        val summary = car.openSummary()
        val card = valueCard(summary)
        card.performClick()
        val value = Robolectric.buildActivity(DranoniaValueActivity::class.java, shadowOf(summary).nextStartedActivity).setup().get()

        // the car has no zip yet: the user enters one, then excellent instead of good; the backend prices the car anew each time
        val preview = value.findViewById<TextView>(R.id.valueWithChanges)
        value.findViewById<EditText>(R.id.autoCompleteZip).apply { setText("94103"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        idleUntil { preview.text.isNotEmpty() }
        val zipOnly = preview.text.toString()
        value.findViewById<EditText>(R.id.editTextOdometer).apply { setText("61500"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        idleUntil { preview.text.isNotEmpty() && preview.text.toString() != zipOnly }
        val good = preview.text.toString()
        value.findViewById<SpinnerInputLayout>(R.id.currentConditionSpinner).setSelection(2)
        idleUntil { preview.text.isNotEmpty() && preview.text.toString() != good }

        value.findViewById<View>(R.id.saveBtn).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { value.isFinishing }
        assertTrue(value.isFinishing)
        val hbv = JSONObject(car.call("GET", "vehicle/${car.vehicle.id()}")).getJSONObject("dashboard").getJSONObject("hbv")
        assertEquals("EXCELLENT", hbv.getString("condition"))
        val saved = hbv.getJSONObject("priceInfo").getJSONObject("pricesForConditions").getJSONObject("excellent").getInt("wholesalePrice")
        assertEquals(String.format(Locale.US, "$%,d", saved), preview.text.toString())
        // the garage sync the save starts serves the car back with the saved zip and mileage
        val backend = JSONObject(car.call("GET", "vehicle/${car.vehicle.id()}"))
        assertEquals("94103", backend.getJSONObject("ownership").getString("postalCode"))
        assertEquals(61500, backend.getJSONObject("odometer").getJSONObject("lastOdo").getInt("mi"))
        var row: Vehicle? = null
        idleUntil { row = value.contentResolver.query(VehicleContentProvider.vehicleUri, null, null, null, null)!!.use { it.moveToFirst(); Vehicle.fromCursor(it) }; row!!.lastOdoMileage() == 61500 }
        assertEquals("94103 61500", "${row!!.postalCode()} ${row!!.estimatedCurrentOdometer()}")
    }

    /** The car has no zip yet and the user changes only the mileage: the backend refuses that preview, and the screen stops waiting for it. */
    @Test
    fun refusedPreviewEndsTheWait() {
        val summary = car.openSummary()
        val card = valueCard(summary)
        card.performClick()
        val value = Robolectric.buildActivity(DranoniaValueActivity::class.java, shadowOf(summary).nextStartedActivity).setup().get()

        value.findViewById<EditText>(R.id.editTextOdometer).apply { setText("61500"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        val progress = value.findViewById<View>(R.id.progressBarValuePreview)
        assertEquals(View.VISIBLE, progress.visibility)
        idleUntil { progress.visibility == View.GONE }
        assertEquals(View.GONE, progress.visibility)
        assertTrue(value.findViewById<View>(R.id.saveBtn).isEnabled)
    }
}
