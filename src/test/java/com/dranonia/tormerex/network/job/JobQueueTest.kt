package com.dranonia.tormerex.network.job

import android.app.job.JobScheduler
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.birbit.android.jobqueue.JobManager
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.service.MyJobService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** BG-6: the app's job queue (birbit JobManager, woken by MyJobService) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class JobQueueTest {
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)
    private lateinit var server: StubBackend

    @Before
    fun start() {
        server = StubBackend.start(0)
        app.settings.stubServerUrl = server.url()
        SignedIn.seed(app)
    }

    @After
    fun stop() = server.stop()

    /** The queue's count (the JobManager answers off the main thread only). */
    private fun JobManager.pending(): Int { var n = -1; thread { n = count() }.join(); return n }

    /** A network job added offline waits, scheduled on MyJobService; signing in as another user drops it. */
    @Test
    fun offlineJobWaitsAndIsDroppedOnAccountSwitch() {
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val jobs = Robolectric.buildService(MyJobService::class.java).create().get().jManager
        jobs.addJobInBackground(ServiceShopByCompCodeJob("SHOP002"))
        assertTrue(idleUntil { app.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.service.className == MyJobService::class.java.name } })
        assertEquals(1, jobs.pending())

        SignedIn.seed(app, email = "other@example.com", accountId = 1002, auth0Id = "auth0|1002")

        assertTrue(idleUntil { jobs.pending() == 0 })
    }
}
