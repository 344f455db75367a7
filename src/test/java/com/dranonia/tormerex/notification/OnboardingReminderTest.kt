/*
 * Follows the onboarding reminder from app start to the posted notification. App start leaves one
 * job, id 12345, queued. Running the service's onboarding work schedules an alarm aimed at
 * AlarmManagerBroadcastReceiver but posts nothing yet. The test then backdates the stored first
 * launch by four days, clears the jobs and fires the alarm. It expects the job to be queued again
 * and, once the work runs a second time, exactly one notification.
 */
package com.dranonia.tormerex.notification

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.service.AlarmManagerBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's start queues the onboarding reminder; its alarm brings the reminder once 3 days have passed. */
@RunWith(RobolectricTestRunner::class)
class OnboardingReminderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** What the job system does with the queued work item. */
    private fun runQueuedWork() {
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // onHandleWork is not public, so it is called by reflection with the onboarding action, in
        // place of the job system.
        NotificationService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            .invoke(service, Intent(app, NotificationService::class.java).setAction("onboarding"))
    }

    @Test
    fun reminderComesAfterThreeDays() {
        val jobs = app.getSystemService(JobScheduler::class.java)
        assertEquals(12345, jobs.allPendingJobs.single().id)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        runQueuedWork()
        // single picks, from any alarms the app scheduled, the one whose intent targets
        // AlarmManagerBroadcastReceiver.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == AlarmManagerBroadcastReceiver::class.java.name }
        assertEquals(0, notifications.allNotifications.size)

        // four days later (the app stored its first launch then)
        app.getSharedPreferences("dranonia.notification.onboarding", 0).edit()
            .putLong("first_launch", System.currentTimeMillis() - Duration.ofDays(4).toMillis()).commit()
        // Clearing the jobs here makes the check below prove that the alarm queued a fresh one.
        jobs.cancelAll()
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12345, jobs.allPendingJobs.single().id)
        runQueuedWork()

        assertEquals(1, notifications.allNotifications.size)
    }
}
