/*
 * Posts an odometer notification for a vehicle that opens GloveboxActivity, using the general
 * events channel. The base build runs first, and its result decides the outcome. Only when it
 * succeeds does this handler replace the title, set the intent and expand the message.
 */
package com.dranonia.tormerex.notification.handler

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import timber.log.Timber

class OdometerHandler(context: Context) : VehicleNotification(context) {
    override val title: String = "Odometer"
    override val tag: String = "dranonia.notification.odometer"

    override fun getChannelId(data: Vehicle?): String {
        return NotificationChannelManager.formatChannelId("generalEventsChannelId", data)
    }

    public override fun buildNotification(
        builder: NotificationCompat.Builder,
        data: Vehicle?,
        externalMessage: String?,
        pushHash: String?,
        notificationTitle: String?,
        souceIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ): Boolean {
        // A null vehicle returns false before super runs, so no builder field is set.
        if (data == null) {
            Timber.d("buildNotification: vehicle is NULL!")
            return false
        }
        if (super.buildNotification(
                builder,
                data,
                externalMessage,
                pushHash,
                notificationTitle,
                souceIdHash,
                openPushRateLoad
            )
        ) {
            // This runs after super, so the vehicle's base title replaces any notificationTitle or
            // default title set there. BigTextStyle shows the whole external message when the
            // notification is expanded.
            builder.setContentTitle(data.getBaseTitle())
                .setContentIntent(createGloveboxIntent(data, pushHash))
                .setStyle(NotificationCompat.BigTextStyle().bigText(externalMessage))
            return true
        }
        return false
    }

    fun createGloveboxIntent(vehicle: Vehicle, pushHash: String?): PendingIntent {
        // Request code 10 differs from the 7, 9 and 13 used by the dashboard, add-car and major
        // service handlers. The push hash goes along for tracking.
        return createParentStackIntent(
            GloveboxActivity.createIntent(context, vehicle, true),
            GloveboxActivity::class.java,
            vehicle,
            10,
            pushHash
        )
    }

    companion object
}
