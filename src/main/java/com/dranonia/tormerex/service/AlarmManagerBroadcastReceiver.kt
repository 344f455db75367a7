/*
 * Builds broadcast PendingIntents that target this receiver, and handles them in onReceive by
 * action. A remind-tomorrow intent carries a notification tag and vehicle id in its data URI path
 * plus string extras, which onReceive reads back to send a dashboard event or service record
 * notification. An onboarding intent sends the onboarding notification.
 */
package com.dranonia.tormerex.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.notification.NotificationRouter
import com.dranonia.tormerex.notification.NotificationService
import timber.log.Timber

class AlarmManagerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive : AlarmManagerBroadcastReceiver")

        when (intent.action) {
            REMIND_TOMORROW_ACTION -> {
                val data = intent.data
                if (data == null) {
                    Timber.d("onReceive: intent.getData() is NULL!")
                    return
                }

                // Segment 0 is read as the tag and segment 1 as the vehicle id; fewer segments
                // throw IndexOutOfBoundsException, and a non-numeric id throws
                // NumberFormatException.
                val notificationTag = data.pathSegments[0]
                val vehicleId = data.pathSegments[1].toLong()
                Timber.d("It's time for the $notificationTag notification for vehicle=$vehicleId if still needed")

                // A missing extra becomes NOT_FOUND_VALUE (-1), while a present but non-numeric
                // one throws.
                val dashboardId: Int = intent.getStringExtra("dashboard_event_type")?.toInt() ?: NOT_FOUND_VALUE
                val vehicleRecordTypeId: Int = intent.getStringExtra("vehicle_record_type")?.toInt() ?: NOT_FOUND_VALUE
                val alertMessage: String? = intent.getStringExtra("notification_message")
                val pushHash: String? = intent.getStringExtra("notification_hash")
                Timber.d("REMIND_TOMORROW_ACTION: message=$alertMessage & pushHash=$pushHash")

                // The dashboard event wins when both ids are present; with neither present nothing
                // is sent, and a null message or hash is passed as an empty string.
                if (dashboardId != NOT_FOUND_VALUE) {
                    val dashboardEvent = DashboardEventType.fromInt(dashboardId)
                    NotificationService.NotificationIntentFactory.sendDashboardEventNotification(context, vehicleId, alertMessage ?: "", pushHash ?: "", dashboardEvent)
                } else if (vehicleRecordTypeId != NOT_FOUND_VALUE) {
                    // The !! makes an id that valueOf does not recognise throw instead of sending.
                    val recordType = VehicleRecordType.valueOf(vehicleRecordTypeId)!!
                    NotificationService.NotificationIntentFactory.sendServiceRecordNotification(context, vehicleId, alertMessage ?: "", pushHash ?: "", recordType)
                }
            }
            ONBOARDING_NOTIFICATION -> {
                Timber.d("It's time for the onboarding notification")
                NotificationService.NotificationIntentFactory.sendOnboardingNotification(context)
            }
            // A null action only logs, and any other action is ignored.
            null -> Timber.d("onReceive: intent action is NULL!")
            else -> {}
        }
    }

    companion object {
        private const val REMIND_TOMORROW_ACTION = "remind_tomorrow_action"
        private const val ONBOARDING_NOTIFICATION = "onboarding_notification"
        private const val NOT_FOUND_VALUE = -1

        @JvmStatic
        fun createRemindTomorrowPendingIntent(context: Context, notificationTag: String, vehicleId: Long, extras: Map<String?, String?>?): PendingIntent {
            val intent = Intent(context, AlarmManagerBroadcastReceiver::class.java)
            intent.action = REMIND_TOMORROW_ACTION
            // The Long vehicle id goes through toInt here, so values outside Int range wrap before
            // onReceive parses them back as a Long.
            intent.data = NotificationRouter.buildNotificationUri(notificationTag, vehicleId.toInt())

            // Values are put as strings so getStringExtra in onReceive finds them, e.g.
            // dashboard_event_type "3" is later parsed to 3.
            extras?.entries?.forEach {
                intent.putExtra(it.key, it.value)
            }

            // Request code 0 is shared, but PendingIntent matching compares action and data, not
            // extras, so different tags or vehicles stay distinct while FLAG_UPDATE_CURRENT
            // replaces a match's extras.
            return PendingIntent.getBroadcast(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        }

        @JvmStatic
        fun createOnboardingPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, AlarmManagerBroadcastReceiver::class.java)
            intent.action = ONBOARDING_NOTIFICATION
            // With a fixed action and no data, every onboarding PendingIntent matches the same
            // one, so another call updates it rather than adding a second.
            return PendingIntent.getBroadcast(context, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
