/*
 * Checks the notifications that sign-in and log-out produce by running NotificationService's
 * queued work by hand. QueuedWork shadows the platform JobScheduler implementation and records
 * each enqueued work intent in a shared list. runQueuedWork then feeds those intents, oldest
 * first, to the service's onHandleWork through reflection. Each account step must therefore be
 * followed by runQueuedWork before its notifications are checked.
 */
package com.dranonia.tormerex.account

import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/** Signing in posts the add-a-car notification; logging out dismisses every notification. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AccountNotificationsTest.QueuedWork::class])
class AccountNotificationsTest {
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    /**
     * This getter takes a fresh shadow of the NotificationManager on each read.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** What the job system does with the work queued for NotificationService. */
    private fun runQueuedWork() {
        // create() runs the service's onCreate, so onHandleWork works on a set-up instance.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // onHandleWork is not public, so it is reached by reflection with access forced on.
        val handle = NotificationService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        // removeAt(0) keeps enqueue order. Because the loop re-checks the list, work queued while
        // handling an intent also runs.
        while (QueuedWork.intents.isNotEmpty()) handle.invoke(service, QueuedWork.intents.removeAt(0))
    }

    @Test
    fun signInPostsAddACarAndLogOutDismissesAll() {
        val manager = SignedIn.seed(app)
        runQueuedWork()
        // The add-a-car notification is looked up by its tag and id 0.
        assertNotNull(notifications.getNotification("dranonia.notification.addacar", 0))

        manager.logout(context = app)
        runQueuedWork()
        // After log-out the count must be 0, so the add-a-car notification posted above must be
        // gone too.
        assertEquals(0, notifications.allNotifications.size)
    }

    /** Robolectric's JobScheduler drops the work queued for a JobIntentService; this one keeps it. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class QueuedWork : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        /**
         * The super call keeps the normal scheduling and return value, and the work's intent is
         * recorded as well.
         */
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int = super.enqueue(job, work).also { intents.add(work.intent) }

        /**
         * The list lives in the companion, so the test reads what any shadow instance recorded.
         */
        companion object { val intents = mutableListOf<Intent>() }
    }
}
