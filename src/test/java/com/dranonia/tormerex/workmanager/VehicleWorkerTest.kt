package com.dranonia.tormerex.workmanager

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.OnlineDevice
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.workmanager.worker.DeleteVehicleWorker
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** BG-5: user jobs queued in WorkManager run through the app's MultiWorkerFactory against the backend. */
@RunWith(RobolectricTestRunner::class)
class VehicleWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    private val server = StubBackend.start(0)

    @After
    fun stop() = server.stop()

    private fun status(method: String, path: String, body: String? = null): Pair<Int, String> {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer auth0|1001")
        body?.let { connection.doOutput = true; connection.outputStream.write(it.toByteArray()) }
        val code = connection.responseCode
        return code to ((if (code < 400) connection.inputStream else connection.errorStream)?.reader()?.readText() ?: "")
    }

    private fun storedCars() = app.contentResolver.query(VehicleContentProvider.vehicleUri, null, null, null, null)!!.use { it.count }

    private fun deleteAndWait(id: Long): WorkInfo.State {
        OnlineDevice.letWorkRun(app)
        DeleteVehicleWorker.enqueue(app, id, false)
        var state = WorkInfo.State.ENQUEUED
        for (i in 0..200) {
            state = WorkManager.getInstance(app).getWorkInfosByTag(DeleteVehicleWorker::class.java.name).get().firstOrNull()?.state ?: state
            if (state.isFinished) break
            Thread.sleep(50); ShadowLooper.idleMainLooper()
        }
        return state
    }

    @Test
    fun deleteWorkerRemovesTheCarOnTheBackendThenLocally() {
        app.settings.stubServerUrl = server.url()
        SignedIn.seed(app)
        val id = JSONObject(status("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""").second).getLong("id")
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(id).toContentValues())

        assertEquals(WorkInfo.State.SUCCEEDED, deleteAndWait(id))
        assertEquals(404, status("GET", "vehicle/$id").first)
        assertEquals(0, storedCars())
    }

    @Test
    fun rejectedDeleteKeepsTheLocalCar() {
        app.settings.stubServerUrl = server.url()
        SignedIn.seed(app)
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(77L).toContentValues())

        assertEquals(WorkInfo.State.FAILED, deleteAndWait(77L))
        assertEquals(1, storedCars())
    }
}
