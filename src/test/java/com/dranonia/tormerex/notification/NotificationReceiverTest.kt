package com.dranonia.tormerex.notification

import android.app.AlarmManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.service.AlarmManagerBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "remind me tomorrow" on a notification sets an alarm a day ahead; the alarm queues the notification again. */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiverTest {

    @Test
    fun remindTomorrowRepostsThroughTheAlarm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val jobs = app.getSystemService(JobScheduler::class.java)
        jobs.cancelAll()
        val before = alarms.scheduledAlarms.size

        app.sendBroadcast(Intent(app, NotificationReceiver::class.java).setAction("remind_me_tomorrow")
            .setData(NotificationRouter.buildTrackingUri("dranonia.notification.oilchange", "Oil change", 42))
            .putExtra("dashboard_event_type", 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(before + 1, alarms.scheduledAlarms.size)
        val alarm = alarms.scheduledAlarms.last()
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmManagerBroadcastReceiver::class.java.name, fired.component?.className)
        assertEquals(listOf("dranonia.notification.oilchange", "42"), fired.data?.pathSegments?.take(2))
        assertTrue(alarm.triggerAtTime >= 23 * 60 * 60 * 1000L)

        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12345, jobs.allPendingJobs.single().id)
    }
}
