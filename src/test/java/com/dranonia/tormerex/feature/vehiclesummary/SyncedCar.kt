package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.callAsSeededUser
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The signed-in user's 2003 Honda Accord (EX trim): added on the stub backend, then stored by the garage's
 * pull-to-refresh, as the app gets it. [stop] ends the server.
 */
class SyncedCar(private val app: TormeRexApplication) {
    val server: StubBackend = StubBackend.start(0)
    lateinit var vehicle: Vehicle

    init {
        app.settings.stubServerUrl = server.url()
        SignedIn.seed(app)
    }

    /** Adds the car on the server, syncs the garage and opens the car's summary on [tab]. */
    fun openSummary(tab: Int? = null, car: String = """{"vin":"1HGCM82633A004352","subModelId":1101}"""): VehicleSummaryActivity {
        http("POST", "vehicle", car)
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        garage.onRefresh()
        var stored: Vehicle? = null
        idle(60) {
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

    fun http(method: String, path: String, body: String? = null) = server.callAsSeededUser(method, path, body)

    fun stop() = server.stop()
}

/** Runs the main looper (background work finishing meanwhile) until [done] holds or [rounds] pass. */
fun idle(rounds: Int = 20, done: () -> Boolean = { false }) {
    for (i in 0 until rounds) {
        if (done()) return
        Thread.sleep(100); ShadowLooper.idleMainLooper()
    }
}
