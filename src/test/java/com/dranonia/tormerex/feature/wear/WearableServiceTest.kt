/*
 * Robolectric tests of WearableService's handling of messages from a watch. Each test creates the
 * service with Robolectric.setupService and passes a hand-made MessageEvent to onMessageReceived,
 * whose path names the action and whose bytes carry a word such as POST or GET. The odometer test
 * checks the result on the stub backend. The status test swaps GoogleApiClient.Builder for the
 * DataLayer shadow, so the data items the service puts are collected in a static map. The
 * add-a-car test reads the activities started on the application shadow.
 */
package com.dranonia.tormerex.feature.wear

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dranonia.tormerex.StubServerRule
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.addcar.AddACarActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BaseImplementation
import com.google.android.gms.wearable.DataApi
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataRequest
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class WearableServiceTest {
    /**
     * Starts every test signed in; the signed-out test undoes this itself.
     */
    @get:Rule val stub = StubServerRule(signIn = true)
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    /**
     * Calls the stub backend and parses its response as a JSON object.
     */
    private fun call(method: String, path: String, body: String? = null) = JSONObject(stub.call(method, path, body))

    /**
     * A minimal watch message: fixed request id 1 and sender "watch", with the text encoded as
     * UTF-8 bytes for its data.
     */
    private fun message(path: String, text: String) = object : MessageEvent {
        override fun getRequestId() = 1
        override fun getPath() = path
        override fun getData() = text.toByteArray()
        override fun getSourceNodeId() = "watch"
    }

    /** The odometer the watch sends for a car is saved on the backend through the phone. */
    @Test
    fun watchOdometerIsSavedThroughThePhone() {
        // Creates the vehicle on the stub and stores a local row with the same id, so the service
        // can resolve the id in the message path.
        val id = call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""").getLong("id")
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(id).toContentValues())

        // The path carries the vehicle id and 51000 as the reading, and "POST" is the payload.
        Robolectric.setupService(WearableService::class.java).onMessageReceived(message("/tormerex/vehicle/$id/51000", "POST"))

        // Reads the backend's latest odometer value in miles for the vehicle.
        fun savedMiles() = call("GET", "vehicle/$id").getJSONObject("odometer").getJSONObject("lastOdo").getInt("mi")
        idleUntil { savedMiles() == 51000 }
        assertEquals(51000, savedMiles())
    }

    /** A signed-out phone answers the watch's GET with its status (the watch then offers login) and no garage. */
    @Test
    @Config(shadows = [DataLayer::class])
    fun signedOutPhoneSendsItsStatusToTheWatch() {
        // The map is static in the companion, so it is cleared first to keep items put by anything
        // before this test from counting.
        DataLayer.items.clear()
        // Invalidating the token makes the phone signed out despite the rule's signIn = true.
        app.dranoniaAccountManager.invalidateAuthToken()

        Robolectric.setupService(WearableService::class.java).onMessageReceived(message("/tormerex/vehicle", "GET"))

        assertTrue(idleUntil { "/tormerex/status" in DataLayer.items })
        // The status item's nested KEY_STATUS map must report isLoggedIn as false.
        assertFalse(DataLayer.items["/tormerex/status"]!!.getDataMap("KEY_STATUS")!!.getBoolean("isLoggedIn"))
        // No vehicle item may be put while signed out.
        assertFalse("/tormerex/vehicle" in DataLayer.items)
    }

    /** The watch's "add a car" opens the phone's add-a-car screen over the garage. */
    @Test
    fun watchAddACarOpensTheAddCarScreen() {
        // The message path marks a plain command, and ADD_A_CAR is its payload.
        Robolectric.setupService(WearableService::class.java).onMessageReceived(message("/tormerex/message", "ADD_A_CAR"))

        // Robolectric hands back the last started first.
        val started = shadowOf(app).run { listOf(nextStartedActivity, nextStartedActivity) }.map { it?.component?.className }
        assertEquals(listOf(AddACarActivity::class.java.name, MainActivity::class.java.name), started)
    }

    /** Stand-in for the phone's Wear Data Layer (Play services, an outside service): a connected client keeping each data item put, by path. */
    @Implements(GoogleApiClient.Builder::class)
    class DataLayer {
        /**
         * Keyed by each put request's URI path; every client built through this shadow writes into
         * the same map.
         */
        companion object { val items = mutableMapOf<String, DataMap>() }

        @Implementation
        protected fun build(): GoogleApiClient = object : GoogleApiClient() {
            override fun getLooper(): Looper = Looper.getMainLooper()
            override fun blockingConnect() = ConnectionResult.RESULT_SUCCESS
            override fun blockingConnect(t: Long, u: TimeUnit) = ConnectionResult.RESULT_SUCCESS
            override fun getConnectionResult(api: Api<*>) = ConnectionResult.RESULT_SUCCESS
            // Not supported by this fake client; calling it throws.
            override fun clearDefaultAccountAndReconnect(): PendingResult<Status> = throw UnsupportedOperationException()
            override fun connect() {}
            override fun disconnect() {}
            override fun dump(p: String, f: FileDescriptor, w: PrintWriter, a: Array<out String>) {}
            override fun reconnect() {}
            override fun registerConnectionCallbacks(c: ConnectionCallbacks) {}
            override fun registerConnectionFailedListener(l: OnConnectionFailedListener) {}
            override fun stopAutoManage(a: FragmentActivity) {}
            override fun unregisterConnectionCallbacks(c: ConnectionCallbacks) {}
            override fun unregisterConnectionFailedListener(l: OnConnectionFailedListener) {}
            override fun hasConnectedApi(api: Api<*>) = true
            override fun isConnected() = true
            override fun isConnecting() = false
            override fun isConnectionCallbacksRegistered(c: ConnectionCallbacks) = false
            override fun isConnectionFailedListenerRegistered(l: OnConnectionFailedListener) = false

            @Suppress("UNCHECKED_CAST")
            override fun <A : Api.AnyClient, R : Result, T : BaseImplementation.ApiMethodImpl<R, A>> enqueue(call: T): T {
                // Reflection reads every declared field of the queued call and keeps the single
                // PutDataRequest; single() throws when there is none or more than one, so only
                // put-data calls can go through this client.
                val put = call.javaClass.declaredFields.map { it.isAccessible = true; it.get(call) }.filterIsInstance<PutDataRequest>().single()
                // Decodes the request's bytes back into a DataMap and stores it under the URI
                // path, replacing any earlier item at that path.
                items[put.uri.path!!] = DataMap.fromByteArray(put.data!!)
                // Completes the call with a success status; its getDataItem throws, so callers can
                // rely only on the status.
                call.setResult(object : DataApi.DataItemResult {
                    override fun getStatus() = Status.RESULT_SUCCESS
                    override fun getDataItem(): DataItem = throw UnsupportedOperationException()
                } as R)
                return call
            }
        }
    }
}
