package com.dranonia.tormerex.feature.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.feature.widget.fuelTracker.FuelTrackerWidgetProvider
import com.dranonia.tormerex.feature.widget.small.SmallDashboardWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BG-9/BG-10: the home-screen widgets on APPWIDGET_UPDATE, signed out and with a car in the garage. */
@RunWith(RobolectricTestRunner::class)
class DashboardWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The system delivers the update to the one provider the widget belongs to (Robolectric would fan it out to all three). */
    private fun update(provider: AppWidgetProvider): View {
        val awm = AppWidgetManager.getInstance(app)
        shadowOf(awm).setAllowedToBindAppWidgets(true)
        awm.bindAppWidgetIdIfAllowed(7, ComponentName(app, provider.javaClass))
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(awm).getViewFor(7)
    }

    private fun addCar() {
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, ContentValues().apply {
            put("_id", 42L); put("vin", "1HGCM82633A004352"); put("make", "Honda"); put("model", "Accord"); put("year", "2003")
        })
    }

    @Test
    fun signedOutSmallWidgetAsksToSignIn() {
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
}
