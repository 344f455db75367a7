package com.dranonia.tormerex.feature.vehiclesummary

import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The signed-in user's 2003 Honda Accord (EX trim): added on the stub backend, then stored by the garage's
 * pull-to-refresh, as the app gets it. A rule (`@get:Rule val car = SyncedCar()`): the test's stub backend, its user signed in.
 */
class SyncedCar : StubServerRule(signIn = true) {
    lateinit var vehicle: Vehicle

    /** Adds the car on the server, syncs the garage and opens the car's summary on [tab]. */
    fun openSummary(tab: Int? = null, car: String = """{"vin":"1HGCM82633A004352","subModelId":1101}"""): VehicleSummaryActivity {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        call("POST", "vehicle", car)
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        garage.onRefresh()
        var stored: Vehicle? = null
        idleUntil {
            stored = app.contentResolver.query(VehicleContentProvider.vehicleUri, null, null, null, null)!!.use {
                if (it.moveToFirst()) Vehicle.fromCursor(it) else null
            }
            stored != null
        }
        vehicle = stored!!
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(garage, vehicle))
            .setup().get()
        idle(5)
        if (tab != null) summary.binding.bottomNavigation.selectedItemId = tab
        return summary
    }
}

/** Runs the main looper [rounds] times 0.1 s (background work finishing meanwhile). */
fun idle(rounds: Int = 20) = repeat(rounds) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
