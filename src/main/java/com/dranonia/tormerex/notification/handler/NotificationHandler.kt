/*
 * Base class for notification handlers. Subclasses supply the title, tag, channel id and
 * notification id. buildNotification fills the common fields and returns true; subclasses set
 * their content and intent around the call to super and return false when nothing should be shown.
 * The tag also names the handler's SharedPreferences file.
 */
package com.dranonia.tormerex.notification.handler

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class NotificationHandler<T>(val context: Context) {
    abstract val title: String
    abstract val tag: String
    abstract fun getChannelId(data: T?): String
    abstract fun getNotificationId(data: T?): Int
    // Lazy: tag is a subclass property, not yet set while this base class is being constructed.
    val preferences: SharedPreferences by lazy { context.getSharedPreferences(tag, Context.MODE_PRIVATE) }

    open fun buildNotification(
        builder: NotificationCompat.Builder,
        data: T?,
        externalMessage: String?,
        pushHash: String?,
        notificationTitle: String?,
        souceIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ): Boolean {
        // Auto cancel removes the notification when it is tapped. A null notificationTitle falls
        // back to the fixed default title, and the channel comes from this handler's getChannelId
        // for the same data.
        builder
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(getLargeIcon(data))
            .setChannelId(getChannelId(data))
            .setContentTitle(notificationTitle ?: "Garage Assistant")
        // Text that a subclass already set is kept when externalMessage is null.
        if (null != externalMessage) {
            builder.setContentText(externalMessage)
        }
        return true
    }

    open fun clearPreferences() {
        preferences.edit().clear().apply()
        context.deleteSharedPreferences(tag)
    }

    /**
     * Decodes the resource again on every call. Subclasses can override this to pick an icon from
     * the data.
     */
    open fun getLargeIcon(data: T?): Bitmap? {
        return BitmapFactoryInstrumentation.decodeResource(
            context.resources,
            R.drawable.ic_carfox_notification)
    }

    /**
     * The handler title goes in as the tracking tag. The push hash may be null and is stored as
     * given.
     */
    fun addTrackingExtras(contentIntent: Intent, pushHash: String?) {
        contentIntent.putExtra("notification_tracking_tag", title)
        contentIntent.putExtra("notification_hash", pushHash)
    }


    companion object
}
