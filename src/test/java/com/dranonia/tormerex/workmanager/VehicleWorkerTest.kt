/*
 * Runs vehicle WorkManager jobs end to end against the stub server, with an account signed in.
 * status sends raw HTTP to the stub and returns the code and body, and storedCars counts local
 * vehicle rows. deleteAndWait lets work run, enqueues DeleteVehicleWorker and polls WorkManager by
 * the worker's tag until the work reaches a finished state. The tests check that a delete removes
 * the car on the backend and then locally, and that a refused delete fails and keeps the local
 * row. A photo uri that cannot be read must queue no upload work.
 */
package com.dranonia.tormerex.workmanager

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.OnlineDevice
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.injection.component.AppComponentImpl
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorker
import com.dranonia.tormerex.workmanager.worker.DeleteVehicleWorker
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** User jobs queued in WorkManager run through the app's MultiWorkerFactory against the backend. */
@RunWith(RobolectricTestRunner::class)
class VehicleWorkerTest {
    @get:Rule val stub = StubServerRule(signIn = true)
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    private fun status(method: String, path: String, body: String? = null): Pair<Int, String> {
        val connection = URL(stub.server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer auth0|1001")
        body?.let { connection.doOutput = true; connection.outputStream.write(it.toByteArray()) }
        val code = connection.responseCode
        // inputStream throws for codes of 400 or more, so those bodies come from errorStream; a
        // missing stream gives an empty body.
        return code to ((if (code < 400) connection.inputStream else connection.errorStream)?.reader()?.readText() ?: "")
    }

    private fun storedCars() = app.contentResolver.query(VehicleContentProvider.vehicleUri, null, null, null, null)!!.use { it.count }

    private fun deleteAndWait(id: Long): WorkInfo.State {
        // letWorkRun is called before the enqueue so that the worker can start.
        OnlineDevice.letWorkRun(app)
        DeleteVehicleWorker.enqueue(app, id, false)
        // state starts as ENQUEUED and keeps its last value while no WorkInfo is found, so the
        // loop goes on waiting instead of failing on null.
        var state = WorkInfo.State.ENQUEUED
        idleUntil {
            state = WorkManager.getInstance(app).getWorkInfosByTag(DeleteVehicleWorker::class.java.name).get().firstOrNull()?.state ?: state
            state.isFinished
        }
        return state
    }

    @Test
    fun deleteWorkerRemovesTheCarOnTheBackendThenLocally() {
        // The car is created on the backend first so the delete has a real id; the local row then
        // reuses that id.
        val id = JSONObject(status("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""").second).getLong("id")
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(id).toContentValues())

        assertEquals(WorkInfo.State.SUCCEEDED, deleteAndWait(id))
        // A 404 shows that the backend no longer has the car.
        assertEquals(404, status("GET", "vehicle/$id").first)
        assertEquals(0, storedCars())
    }

    @Test
    fun rejectedDeleteKeepsTheLocalCar() {
        // Id 77 was never created on the stub, so the backend delete is expected to be refused.
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(77L).toContentValues())

        assertEquals(WorkInfo.State.FAILED, deleteAndWait(77L))
        assertEquals(1, storedCars())
    }

    @Test
    fun unreadablePhotoIsNotQueuedForUpload() {
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(77L).toContentValues())
        // The helper is taken from the app's injector component, so it is built with the app's own
        // dependencies.
        val helper = (app.injectorComponent as AppComponentImpl).uploadVehiclePhotoWorkerHelperProvider.get()

        // The uri names a content row that does not exist; upload must find it cannot be read and
        // enqueue nothing.
        runBlocking { helper.upload(77L, Uri.parse("content://com.google.android.apps.photos.content/missing")) }

        assertEquals(0, WorkManager.getInstance(app).getWorkInfosByTag(UploadVehiclePhotoWorker::class.java.name).get().size)
    }
}
