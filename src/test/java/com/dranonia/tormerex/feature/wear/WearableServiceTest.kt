package com.dranonia.tormerex.feature.wear

import com.dranonia.tormerex.StubServerRule
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.google.android.gms.wearable.MessageEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WearableServiceTest {
    @get:Rule val stub = StubServerRule(signIn = true)

    private fun call(method: String, path: String, body: String? = null) = JSONObject(stub.call(method, path, body))

    /** WA-2: the odometer the watch sends for a car is saved on the backend through the phone. */
    @Test
    fun watchOdometerIsSavedThroughThePhone() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val id = call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""").getLong("id")
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(id).toContentValues())

        Robolectric.setupService(WearableService::class.java).onMessageReceived(object : MessageEvent {
            override fun getRequestId() = 1
            override fun getPath() = "/tormerex/vehicle/$id/51000"
            override fun getData() = "POST".toByteArray()
            override fun getSourceNodeId() = "watch"
        })

        fun savedMiles() = call("GET", "vehicle/$id").getJSONObject("odometer").getJSONObject("lastOdo").getInt("mi")
        idleUntil { savedMiles() == 51000 }
        assertEquals(51000, savedMiles())
    }
}
