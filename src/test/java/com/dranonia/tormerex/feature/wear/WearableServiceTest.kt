package com.dranonia.tormerex.feature.wear

import com.dranonia.tormerex.callAsSeededUser
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.google.android.gms.wearable.MessageEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WearableServiceTest {

    /** The seeded user's call to the stub backend. */
    private fun call(server: StubBackend, method: String, path: String, body: String? = null) = JSONObject(server.callAsSeededUser(method, path, body))

    /** WA-2: the odometer the watch sends for a car is saved on the backend through the phone. */
    @Test
    fun watchOdometerIsSavedThroughThePhone() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        val server = StubBackend.start(0)
        try {
            val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
            app.settings.stubServerUrl = server.url()
            SignedIn.seed(app)
            val id = call(server, "POST", "vehicle", """{"vin":"1HGCM82633A004352"}""").getLong("id")
            app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(id).toContentValues())

            Robolectric.setupService(WearableService::class.java).onMessageReceived(object : MessageEvent {
                override fun getRequestId() = 1
                override fun getPath() = "/tormerex/vehicle/$id/51000"
                override fun getData() = "POST".toByteArray()
                override fun getSourceNodeId() = "watch"
            })

            fun savedMiles() = call(server, "GET", "vehicle/$id").getJSONObject("odometer").getJSONObject("lastOdo").getInt("mi")
            for (i in 0..60) {
                if (savedMiles() == 51000) break
                Thread.sleep(50); ShadowLooper.idleMainLooper()
            }
            assertEquals(51000, savedMiles())
        } finally {
            server.stop()
        }
    }
}
