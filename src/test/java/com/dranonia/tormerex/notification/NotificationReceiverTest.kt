/*
 * Covers the remind-me-tomorrow path across NotificationReceiver, AlarmManagerBroadcastReceiver
 * and NotificationService. The first test broadcasts the remind action with a tracking uri and
 * expects one new alarm. Its PendingIntent must target AlarmManagerBroadcastReceiver, with the
 * notification type and id as the first path segments. Firing that alarm must leave exactly one
 * scheduled job, with id 12345. The second test posts a recall notification through
 * NotificationService's onHandleWork, called by reflection. It checks that the notification's
 * single action sends the remind action and the recall record type back to the receiver.
 */
package com.dranonia.tormerex.notification

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import com.dranonia.tormerex.service.AlarmManagerBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // Clearing pending jobs first means the later single() sees only the job the alarm queued.
        jobs.cancelAll()
        // The app may already have scheduled alarms, so the test counts them first and expects
        // exactly one more.
        val before = alarms.scheduledAlarms.size

        app.sendBroadcast(Intent(app, NotificationReceiver::class.java).setAction("remind_me_tomorrow")
            .setData(NotificationRouter.buildTrackingUri("dranonia.notification.oilchange", "Oil change", 42))
            .putExtra("dashboard_event_type", 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(before + 1, alarms.scheduledAlarms.size)
        val alarm = alarms.scheduledAlarms.last()
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmManagerBroadcastReceiver::class.java.name, fired.component?.className)
        // The first two path segments carry the notification type and the id 42 as text, as built
        // by buildTrackingUri.
        assertEquals(listOf("dranonia.notification.oilchange", "42"), fired.data?.pathSegments?.take(2))
        // The lower bound is 23 × 60 × 60 × 1000 = 82,800,000 ms, which leaves slack below a full
        // day.
        assertTrue(alarm.triggerAtTime >= 23 * 60 * 60 * 1000L)

        // Sending the operation acts as the alarm going off; idling then lets the receiver run and
        // queue its work.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12345, jobs.allPendingJobs.single().id)
    }

    /** An open-recall notification offers "remind me tomorrow", which reaches this receiver with the record type. */
    @Test
    fun recallNotificationOffersRemindTomorrow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // onHandleWork is not public, so it is reached by reflection and runs directly on the test
        // thread rather than through the job system.
        NotificationService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            .invoke(service, Intent(app, NotificationService::class.java).setAction("show_service_record_notification")
                .setData(VehicleContentProvider.getVehicleIdUri(vehicle.id()))
                .putExtra("vehicle_record_type", VehicleRecordType.recall.ordinal).putExtra("notification_message", "Open recall"))

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val remind = shadowOf(posted.actions.single().actionIntent).savedIntent
        assertEquals(NotificationReceiver::class.java.name, remind.component?.className)
        assertEquals("remind_me_tomorrow", remind.action)
        assertEquals(VehicleRecordType.recall.ordinal, remind.getIntExtra("vehicle_record_type", -1))
    }
}
