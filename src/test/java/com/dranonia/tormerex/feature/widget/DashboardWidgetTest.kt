/*
 * Robolectric tests of the home-screen widget providers and the widget's car picker,
 * VehicleSelectionActivity. Each update binds a widget id to one provider on the AppWidgetManager
 * shadow, hands that provider an APPWIDGET_UPDATE intent, and waits for the view the shadow
 * records for the id. Cars go into the local database through VehicleContentProvider, and signing
 * in is seeded through SignedIn. The picker tests read the chosen car back from WidgetPreferences
 * for widget id 7, the default id.
 */
package com.dranonia.tormerex.feature.widget

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.widget.fuelTracker.FuelTrackerWidgetProvider
import com.dranonia.tormerex.feature.widget.small.SmallDashboardWidgetProvider
import com.dranonia.tormerex.feature.widget.vehicleSelection.VehicleSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen widgets on APPWIDGET_UPDATE, signed out and with a car in the garage. */
@RunWith(RobolectricTestRunner::class)
class DashboardWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The system delivers the update to the one provider the widget belongs to (Robolectric would fan it out to all three). */
    private fun update(provider: AppWidgetProvider, id: Int = 7): View {
        val awm = AppWidgetManager.getInstance(app)
        // Binding must be allowed first; otherwise bindAppWidgetIdIfAllowed refuses and no view is
        // ever recorded for the id.
        shadowOf(awm).setAllowedToBindAppWidgets(true)
        awm.bindAppWidgetIdIfAllowed(id, ComponentName(app, provider.javaClass))
        // Calls onReceive directly with just this id, not through a broadcast.
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // The provider reads the garage off the main thread, so the view arrives a little later.
        idleUntil { shadowOf(awm).getViewFor(id) != null }
        return shadowOf(awm).getViewFor(id)
    }

    /**
     * Each car's VIN ends with its id, so 42 gives 1HGCM82633A004342 and 43 gives
     * 1HGCM82633A004343, which keeps the rows distinct.
     */
    private fun addCar(id: Long = 42L, model: String = "Accord", electric: Boolean = false) {
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, ContentValues().apply {
            put("_id", id); put("vin", "1HGCM82633A0043$id"); put("make", "Honda"); put("model", model); put("year", "2003")
            put("electric", electric)
        })
    }

    @Test
    fun signedOutSmallWidgetAsksToSignIn() {
        // Nothing is seeded, so the provider runs signed out.
        val view = update(SmallDashboardWidgetProvider())

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.widgetSmallDbNotSignedIn).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.widgetContentSmallDashboard).visibility)
    }

    @Test
    fun smallWidgetShowsTheGaragesCar() {
        SignedIn.seed(app)
        addCar()

        val view = update(SmallDashboardWidgetProvider())

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.widgetContentSmallDashboard).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.widgetSmallDbNotSignedIn).visibility)
        assertTrue(view.findViewById<TextView>(R.id.widgetTitle).text.contains("Accord"))
    }

    @Test
    fun fuelWidgetShowsTheGaragesCar() {
        SignedIn.seed(app)
        addCar()

        val view = update(FuelTrackerWidgetProvider())

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.widgetContentFuelTracker).visibility)
        assertTrue(view.findViewById<TextView>(R.id.widgetTitle).text.contains("Accord"))
    }

    /** The widget's car picker saves the car chosen for that widget when the user goes back. */
    @Test
    fun widgetPickerSavesTheChosenCar() {
        SignedIn.seed(app)
        addCar()
        addCar(43L, "Civic")
        // Clicking the car button in the rendered widget starts the picker; the shadow records
        // that intent on the application, and it is used below to build the picker.
        update(SmallDashboardWidgetProvider()).findViewById<View>(R.id.imgSelectVehicleSmallWidget).performClick()
        val picker = Robolectric.buildActivity(VehicleSelectionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { picker.findText("Civic") != null }

        picker.findText("Civic")!!.performClick()
        picker.onBackPressedDispatcher.onBackPressed()

        // The Civic, id 43, must be saved for widget 7, the id update() uses by default.
        assertEquals(43L, WidgetPreferences(app).getVehicleId(7))
    }

    /** Leaving the picker unchanged keeps the widget's car, also one the fuel widget's picker does not list. */
    @Test
    fun widgetPickerLeftUnchangedKeepsTheWidgetsCar() {
        SignedIn.seed(app)
        addCar()
        addCar(43L, "Leaf", electric = true)
        WidgetPreferences(app).setVehicleId(7, 43L)
        // Opened with the same createIntent arguments for widget 7, and it waits on the Accord
        // because the electric Leaf is the car this picker is not expected to list.
        val picker = Robolectric.buildActivity(VehicleSelectionActivity::class.java, VehicleSelectionActivity.createIntent(app, 7, true)).setup().get()
        idleUntil { picker.findText("Accord") != null }

        picker.onBackPressedDispatcher.onBackPressed()

        assertEquals(43L, WidgetPreferences(app).getVehicleId(7))
    }

    /** With two small widgets, each one's car button opens the picker for that widget. */
    @Test
    fun eachWidgetsCarButtonOpensThePickerForThatWidget() {
        SignedIn.seed(app)
        addCar()
        val first = update(SmallDashboardWidgetProvider())
        // A second widget, id 8, on the same provider, so the click below must still target widget
        // 7.
        update(SmallDashboardWidgetProvider(), 8)

        first.findViewById<View>(R.id.imgSelectVehicleSmallWidget).performClick()

        // The picker intent must carry 7 as its selected_Widget_id extra; -1 would mean the extra
        // is missing.
        assertEquals(7, shadowOf(app).nextStartedActivity.getIntExtra("selected_Widget_id", -1))
    }

    private fun Activity.findText(part: String): View? {
        // Depth-first search from the window's root that returns the first TextView whose text
        // contains part, comparing case-sensitively, or null when no view matches.
        fun find(v: View): View? = if (v is TextView && v.text.contains(part)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(window.decorView)
    }
}
