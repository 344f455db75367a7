/*
 * Base for vehicle notifications driven by a record type. buildNotification rejects a null
 * vehicle, then sets the body text, the subclass-made content intent and the per-vehicle channel.
 * It then hands on to the superclass, which decides the final result. Subclasses supply only
 * createContentIntent.
 */
package com.dranonia.tormerex.notification.handler

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import timber.log.Timber

abstract class VehicleRecordNotification(context: Context, var recordType: VehicleRecordType) : VehicleNotification(context) {
    override fun buildNotification(
        builder: NotificationCompat.Builder, data: Vehicle?,
        externalMessage: String?, pushHash: String?,
        notificationTitle: String?, souceIdHash: String?, openPushRateLoad: OpenPushRateLoad?
    ): Boolean {
        if (data == null) {
            Timber.d("buildNotification: vehicle is NULL!")
            return false
        }

        // The message from the push is used as the body text as given.
        builder.setContentText(externalMessage)
        builder.setContentIntent(createContentIntent(data, pushHash, souceIdHash, openPushRateLoad))
        builder.setChannelId(getChannelId(data))
        // super runs after these setters; whether the notification is built comes from its return
        // value.
        return super.buildNotification(builder, data, externalMessage, pushHash, notificationTitle, souceIdHash, openPushRateLoad)
    }



    abstract fun createContentIntent(
        vehicle: Vehicle,
        pushHash: String?,
        souceIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ): PendingIntent
}
