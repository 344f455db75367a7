/*
 * Base class for handlers tied to one dashboard event type. buildNotification loads that event for
 * the vehicle and posts only when the event is due soon or overdue by percent. In that case it
 * adds a content intent into VehicleSummaryActivity and a remind-tomorrow action. Otherwise it
 * returns false, so the dispatcher cancels any notification shown for that vehicle. Subclasses
 * supply only eventType, channel, title and tag.
 */
package com.dranonia.tormerex.notification.handler

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import timber.log.Timber

abstract class VehicleEventHandler(context: Context) : VehicleNotification(context) {
    abstract val eventType: DashboardEventType

    init {
        // Injection runs in the base init, before subclass property initializers. At this point
        // subclass values such as eventType are not yet set, so the injection must not read them.
        TormeRexApplication.getComponent().injectDashboardEventNotificationHandler(this)
    }

    override fun buildNotification(
        builder: NotificationCompat.Builder,
        data: Vehicle?,
        externalMessage: String?,
        pushHash: String?,
        notificationTitle: String?,
        souceIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ): Boolean {
        if (data == null) {
            Timber.d("buildNotification: vehicle is NULL!")
            return false
        }

        // The event is looked up by vehicle id and this handler's eventType. A missing event, or
        // one neither due soon nor overdue, returns false without touching the builder.
        val event = vehicleDBHelper.getDashboardEvent(data.id(), eventType)
        if (event != null && (event.isDueSoon || event.isPercentOverdue)) {
            builder.setContentText(externalMessage)
            builder.setContentIntent(
                createVehicleIntent(
                    com.dranonia.entities.kotlin.Vehicle.fromAutoValue(data),
                    event,
                    pushHash,
                    souceIdHash,
                    openPushRateLoad
                )
            )
            // The event type travels as its ordinal, which maps back correctly only while
            // DashboardEventType keeps its declaration order. The broadcast uses the notification
            // id as its request code, and FLAG_UPDATE_CURRENT refreshes the extras of an existing
            // matching pending intent.
            val remindTomorrowIntent = NotificationService.NotificationIntentFactory.createRemindTomorrowIntent(
                context,
                this,
                getNotificationId(data),
                externalMessage,
                pushHash
            )
                .putExtra("dashboard_event_type", eventType.ordinal)
            // The remind-tomorrow button: NotificationReceiver dismisses this notification and
            // posts it again a day later.
            builder.addAction(
                0,
                context.getString(R.string.notification_action_remind_tomorrow),
                PendingIntent.getBroadcast(
                    context,
                    getNotificationId(data),
                    remindTomorrowIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else return false
        // super runs last, so the shared icon, channel, auto cancel and title are applied over
        // what was set above.
        return super.buildNotification(builder, data, externalMessage, pushHash, notificationTitle, souceIdHash, openPushRateLoad)
    }

    fun createVehicleIntent(
        vehicle: com.dranonia.entities.kotlin.Vehicle,
        event: DashboardEvent,
        pushHash: String?,
        souceIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ): PendingIntent {
        // The Kotlin vehicle is converted back to its AutoValue form both for the activity intent
        // and for createParentStackIntent, which receives request code 7 and the push hash.
        val intent = VehicleSummaryActivity.createDashboardEventIntent(context, vehicle.toAutoValue(), event)
        intent.putExtra("notification_source_id_hash", souceIdHash)
        intent.putExtra("notification_open_rate_load", openPushRateLoad)
        return createParentStackIntent(
            intent,
            VehicleSummaryActivity::class.java,
            vehicle.toAutoValue(),
            7,
            pushHash
        )
    }
}
