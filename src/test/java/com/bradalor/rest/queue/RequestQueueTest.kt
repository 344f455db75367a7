/*
 * Robolectric tests that run a persisted request queue against a local stub backend over real
 * HTTP. Each queue comes from newQueue, which waits until the queue's persistence thread has
 * drained. The tests then enqueue PostRequest instances, start the dispatchers and block in
 * waitForFinish before asserting. PostRequest records results and errors in shared static lists.
 * For that reason tearDown must clear those lists and stop every dispatcher and the server, or one
 * test's outcomes would leak into the next.
 */
package com.bradalor.rest.queue

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.network.queue.RestRetryPolicy
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The offline request queue keeps write requests across restarts and reports failed ones to the caller. */
@RunWith(RobolectricTestRunner::class)
class RequestQueueTest {

    /** A write request that posts a JSON body to the stub backend. */
    class PostRequest(private val base: String, path: String, private val body: String) : Request<Int>() {
        /**
         * Both URIs hold the same relative path, while the base URL stays in base and is prepended
         * in performRequest.
         */
        init {
            method = Method.POST
            requestUri = path
            updatedUri = path
        }

        /**
         * On success this returns the HTTP status. Any status of 400 or more becomes an
         * IOException carrying the server's error body, which is how the invalid-VIN text ends up
         * in errors.
         */
        override fun performRequest(): Int {
            val connection = URL(base + requestUri).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Authorization", "Bearer queue-test")
            connection.outputStream.use { it.write(body.toByteArray()) }
            val code = connection.responseCode
            if (code >= 400) throw IOException(connection.errorStream.bufferedReader().readText())
            return code
        }

        override fun deliverResponse(response: Int) {
            delivered.add(response)
        }

        override fun handleError(e: Exception): Boolean {
            errors.add(e)
            return true
        }

        companion object {
            /**
             * The lists are static so that requests read back from disk, which are new instances,
             * still report into the same lists the tests check.
             */
            val delivered = CopyOnWriteArrayList<Int>()
            val errors = CopyOnWriteArrayList<Exception>()
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubBackend.start(0)
    private val queues = mutableListOf<RequestQueue<PostRequest>>()

    @After
    fun tearDown() {
        // dispatchers may be null, hence the safe call. Each dispatcher is told to quit and then
        // interrupted, so none keeps running into a later test.
        queues.forEach { queue -> queue.dispatchers?.forEach { it.quit = true; it.interrupt() } }
        server.stop()
        PostRequest.delivered.clear()
        PostRequest.errors.clear()
    }

    private fun newQueue(): RequestQueue<PostRequest> =
        RequestQueue<PostRequest>(context) { it.retryPolicy = RestRetryPolicy() }.also {
            queues.add(it)
            // Waiting here means any requests saved by an earlier queue have been read back before
            // a test inspects hasRequests or inFlight.
            awaitPersistence(it)
        }

    private fun awaitPersistence(queue: RequestQueue<*>) {
        val done = CountDownLatch(1)
        // Handler messages run in posting order, so once this marker runs, every persistence task
        // posted before it has finished. The five-second limit fails the test rather than letting
        // it hang.
        queue.persistenceHandler.post { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun queuedWriteRunsAfterTheQueueIsRestarted() {
        val first = newQueue()
        // The first queue's dispatchers are never started, so this request stays queued and
        // unsent.
        first.enqueue(PostRequest(server.url(), "vehicle", """{"vin":"1HGCM82633A004352"}"""))
        // This waits until the enqueue has reached disk before a second queue reads it.
        awaitPersistence(first)

        // The app is restarted before the queue went online: a new queue reads the request back from disk.
        val restarted = newQueue()
        assertTrue(restarted.hasRequests())
        restarted.startDispatchers()
        restarted.waitForFinish()

        // A single 200 delivery means the restored request was sent exactly once.
        assertEquals(listOf(200), PostRequest.delivered)
        // the stub backend now has the car in the garage of the caller
        val garage = URL(server.url() + "vehicles").openConnection() as HttpURLConnection
        garage.setRequestProperty("Authorization", "Bearer queue-test")
        // A GET on vehicles with the same token returns the VIN, which shows the request body was
        // persisted along with the request.
        assertTrue(garage.inputStream.bufferedReader().readText().contains("1HGCM82633A004352"))
    }

    @Test
    fun rejectedRequestReachesTheCallersErrorPath() {
        val queue = newQueue()
        val reported = CopyOnWriteArrayList<Exception>()
        queue.registerCallback(object : RequestQueue.RequestCallback {
            override fun onResult(target: Any?, success: Boolean) {}
            override fun onError(target: Any?, error: Exception) {
                reported.add(error)
            }
        })
        // The stub rejects this VIN, so performRequest throws with the server's message.
        val request = PostRequest(server.url(), "vehicle", """{"vin":"NOT-A-VIN"}""").apply { isUserTriggered = true }

        queue.enqueue(request)
        queue.startDispatchers()
        queue.waitForFinish()
        // Idling the main looper lets any callbacks posted to it run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, PostRequest.errors.size)
        assertTrue(PostRequest.errors[0].message!!.contains("invalid VIN"))
        // The same exception objects, in the same order, reached both the request and the
        // registered callback.
        assertEquals(PostRequest.errors, reported)
        assertTrue(PostRequest.delivered.isEmpty())
    }

    @Test
    fun finishedWriteIsNoLongerHeldById() {
        val queue = newQueue()
        queue.enqueue(PostRequest(server.url(), "vehicle", """{"vin":"1HGCM82633A004352"}"""))
        queue.startDispatchers()
        queue.waitForFinish()

        assertEquals(listOf(200), PostRequest.delivered)
        // byId is empty again after the request has been delivered.
        assertTrue(queue.byId.isEmpty())
    }

    @Test
    fun writeStillQueuedSurvivesARestartAfterAnEarlierOneFinished() {
        val first = newQueue()
        val done = PostRequest(server.url(), "vehicle", """{"vin":"1HGCM82633A004352"}""")
        first.enqueue(done)
        first.enqueue(PostRequest(server.url(), "vehicle", """{"vin":"2HGCM82633A004352"}"""))
        // finish marks the first request done without sending it; this test never starts
        // dispatchers.
        done.finish("done")
        // This lets the finished request's removal reach disk before a new queue reads the file.
        awaitPersistence(first)

        // only the write that has not run yet is read back from disk
        assertEquals(1, newQueue().inFlight.size)
    }

    @Test
    fun queueStaysOnlineWhileOneOfTwoNetworksRemains() {
        // The monitor's callbacks are driven by hand with shadow networks, and no dispatchers
        // start.
        val monitor = newQueue().networkMonitor
        val wifi = ShadowNetwork.newInstance(1)
        monitor.onAvailable(wifi)
        // The two networks use distinct ids 1 and 2, so losing one of them leaves the other
        // counted.
        monitor.onAvailable(ShadowNetwork.newInstance(2))
        // Wi-Fi drops while cellular stays up: the dispatchers must not wait for a network
        monitor.onLost(wifi)
        assertTrue(monitor.isNetworkAvailable())
    }
}
