package com.dranonia.tormerex.network.job

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.Params
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.service.MyJobService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** The app's job queue (birbit JobManager, woken by MyJobService) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class JobQueueTest {
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)
    @get:Rule val stub = StubServerRule(signIn = true)

    /** The queue's count (the JobManager answers off the main thread only). */
    private fun JobManager.pending(): Int { var n = -1; thread { n = count() }.join(10000); return n }

    /** A network job added offline waits in the queue; signing in as another user drops it. */
    @Test
    fun offlineJobWaitsAndIsDroppedOnAccountSwitch() {
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val jobs = Robolectric.buildService(MyJobService::class.java).create().get().jManager
        jobs.addJobInBackground(ServiceShopByCompCodeJob("SHOP002"))
        assertTrue(idleUntil { jobs.pending() == 1 })

        SignedIn.seed(app, email = "other@example.com", accountId = 1002, auth0Id = "auth0|1002")

        assertTrue(idleUntil { jobs.pending() == 0 })
    }

    /** A job that fails for good: its status stream ends with that ERROR; no FINISHED follows. */
    @Test
    fun failedJobStreamEndsWithError() {
        val jobs = Robolectric.buildService(MyJobService::class.java).create().get().jManager
        val statuses = CopyOnWriteArrayList<JobStatus.JobProgress>()
        val completed = AtomicBoolean()
        JobManagerOnSubscribe.create(jobs, FailingJob()).subscribe({ statuses += it.progress }, {}, { completed.set(true) })

        assertTrue(idleUntil { completed.get() })
        assertEquals(listOf(JobStatus.JobProgress.RUNNING, JobStatus.JobProgress.ERROR), statuses)
    }

    class FailingJob : BaseJob(Params(1)) {
        override fun onRun() { throw IllegalStateException("refused") }
        override fun shouldCancelOnThrowable(throwable: Throwable) = true
    }
}
