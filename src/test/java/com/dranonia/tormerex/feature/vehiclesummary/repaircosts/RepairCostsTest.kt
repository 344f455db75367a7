package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView
import com.dranonia.tormerex.feature.vehiclesummary.SyncedCar
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.idle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The repair-costs tab of a car the garage synced from the backend. */
@RunWith(RobolectricTestRunner::class)
class RepairCostsTest {
    @get:Rule val car = SyncedCar()

    /** The costs tab fetches the repair jobs and lists their categories (Common Repairs, Engine / Transmission, Radiator). */
    @Test
    fun costsTabListsServerCategories() {
        val summary = car.openSummary(R.id.nav_tab_costs)
        var categories = 0
        idleUntil {
            categories = summary.findViewById<RecyclerView>(R.id.recyclerViewCategories)?.adapter?.itemCount ?: 0
            categories > 0
        }
        assertEquals(3, categories)
    }

    /** A tapped category header opens its jobs and shows itself expanded (its label in the primary colour). */
    @Test
    fun tappedCategoryShowsExpanded() {
        val summary = car.openSummary(R.id.nav_tab_costs)
        var list: RecyclerView? = null
        idleUntil { list = summary.findViewById(R.id.recyclerViewCategories); (list?.adapter?.itemCount ?: 0) > 0 }
        list!!.getChildAt(0).performClick()
        idleUntil { list!!.findText("Brake pads replacement") != null }
        val header = list!!.findViewHolderForAdapterPosition(0)!!.itemView as ExpandableItemCustomView
        assertEquals(ContextCompat.getColor(summary, R.color.primary), header.itemLabel.currentTextColor)
    }

    /** A job opened from the costs tab asks for the postal code the car lacks, then shows the estimate for it. */
    @Test
    fun jobEstimateForTheEnteredPostalCode() {
        val summary = car.openSummary(R.id.nav_tab_costs)
        var list: RecyclerView? = null
        idleUntil { list = summary.findViewById(R.id.recyclerViewCategories); (list?.adapter?.itemCount ?: 0) > 0 }
        list!!.getChildAt(0).performClick()
        idleUntil { list!!.findText("Brake pads replacement") != null }
        list!!.findText("Brake pads replacement")!!.let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        idle(5)
        val ask = shadowOf(summary).nextStartedActivityForResult
        assertEquals(UpdateZipCodeActivity::class.java.name, ask.intent.component?.className)

        val zip = Robolectric.buildActivity(UpdateZipCodeActivity::class.java, ask.intent).setup().get()
        zip.findViewById<EditText>(R.id.autoCompleteZip).setText("94105")
        shadowOf(zip).clickMenuItem(R.id.menu_save)
        shadowOf(summary).receiveResult(ask.intent, shadowOf(zip).resultCode, shadowOf(zip).resultIntent)

        // job 900 near 94105: labor 120 and parts 90, a total of 210 (min 179, max 242)
        val estimate = summary.getString(R.string.repair_estimate_value, 179)
        idleUntil { summary.findViewById<TextView>(R.id.estimateValue1)?.text?.toString() == estimate }
        assertEquals(estimate, summary.findViewById<TextView>(R.id.estimateValue1).text.toString())
        assertEquals("94105", summary.findViewById<TextView>(R.id.zipCodeValueText).text.toString())
    }
}
