/*
 * Builds the open-recall notification for a vehicle. VehicleRecordNotification first sets the
 * message, channel and content intent. This class then adds a "remind tomorrow" broadcast action.
 * The content intent opens the vehicle summary on its open-recall view, with tracking extras,
 * behind its parent activity stack.
 */
package com.dranonia.tormerex.notification.handler

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import timber.log.Timber

private const val REQUEST_CODE: Int = 8

class RecallNotification(context: Context) : VehicleRecordNotification(context, VehicleRecordType.recall) {
    override val tag: String = ("dranonia.notification.openrecalls")
    private val name: String = ("Open Recalls")

    override val title: String
        get() = name

    override fun getChannelId(data: Vehicle?): String {
        return NotificationChannelManager.formatChannelId("openRecallsChannelId", data)
    }

    override fun buildNotification(
        builder: NotificationCompat.Builder, data: Vehicle?,
        externalMessage: String?, pushHash: String?,
        notificationTitle: String?, souceIdHash: String?, openPushRateLoad: OpenPushRateLoad?
    ): Boolean {
        // Returns before super so the builder is not touched for a missing vehicle.
        if (data == null) {
            Timber.d("buildNotification: vehicle is NULL!")
            return false
        }
        val isBuilt = super.buildNotification(
            builder, data, externalMessage,
            pushHash, notificationTitle, souceIdHash, openPushRateLoad
        )
        if (isBuilt) {
            // The vehicle's notification id is also the request code of the action's
            // PendingIntent, so each vehicle gets its own. FLAG_UPDATE_CURRENT replaces the extras
            // of an existing one.
            val remindIntent = NotificationService.NotificationIntentFactory.createRemindTomorrowIntent(
                context, this, getNotificationId(data),
                externalMessage, pushHash
            )
            // The record type travels as its enum ordinal, so it depends on the order of
            // VehicleRecordType.
            remindIntent.putExtra("vehicle_record_type", recordType.ordinal)
            // The remind-tomorrow button: NotificationReceiver dismisses this notification and
            // posts it again a day later.
            builder.addAction(
                0,
                context.getString(R.string.notification_action_remind_tomorrow),
                PendingIntent.getBroadcast(
                    context,
                    getNotificationId(data),
                    remindIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return isBuilt
    }

    override fun createContentIntent(
        vehicle: Vehicle,
        pushHash: String?, souceIdHash: String?, openPushRateLoad: OpenPushRateLoad?
    ): PendingIntent {
        // The source-id hash and open-rate payload are attached to the activity intent so they
        // arrive with the tap.
        val intent = VehicleSummaryActivity.createOpenRecallIntent(
            context,
            vehicle
        )
        intent.putExtra(
            "notification_source_id_hash",
            souceIdHash
        )
        intent.putExtra(
            "notification_open_rate_load",
            openPushRateLoad
        )
        // REQUEST_CODE 8 is not 2, so createParentStackIntent also adds the push tracking extras.
        return createParentStackIntent(
            intent, VehicleSummaryActivity::class.java,
            vehicle, REQUEST_CODE, pushHash
        )
    }
}
