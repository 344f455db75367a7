/*
 * Builds and posts the geofence notification. Creating a helper registers its channel on API 26
 * and later, which is why registerNotificationChannel only constructs one. showNotification wraps
 * the caller's intent in an immutable PendingIntent and posts a high-priority, auto-cancelling
 * big-text notification under a fixed id.
 */
package com.dranonia.tormerex.geofencing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dranonia.tormerex.R

class GeofenceNotificationHelper(base: Context?) : ContextWrapper(base) {

    companion object {
        /**
         * Every geofence notification uses this id, so each new one replaces the one shown before,
         * and cancelNotification removes whichever is showing.
         */
        private const val GEOFENCE_NOTIFICATION_ID = 121
        private const val NOTIFICATION_ID = "com.dranonia.tormerex.geofencing channel_GeoFencing"
        private const val NOTIFICATION_NAME = "channel_GeoFencing"
        private const val NOTIFICATION_CHANNEL_DESCRIPTION = ""

        fun cancelNotification(context: Context) {
            NotificationManagerCompat.from(context).cancel(GEOFENCE_NOTIFICATION_ID)
        }

        /** The channel is created when a helper is made (API 26+). */
        fun registerNotificationChannel(context: Context) {
            GeofenceNotificationHelper(context)
        }
    }

    private val notificationManager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
    }

    fun showNotification(title: String, body: String, intent: Intent) {
        // With request code 0 and FLAG_UPDATE_CURRENT, an intent equal to an earlier one reuses
        // that PendingIntent and has its extras replaced.
        val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The channel id must match the one createChannel registers, or the notification has no
        // channel on API 26 and later.
        val notification = NotificationCompat.Builder(applicationContext, NOTIFICATION_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .bigText(body))
                .setAutoCancel(true)
                .build()

        val manager = NotificationManagerCompat.from(applicationContext)
        manager.notify(GEOFENCE_NOTIFICATION_ID, notification)
    }

    /**
     * Creating a channel with an id that already exists does not add a second channel, so running
     * this on each construction leaves one channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        NotificationChannel(
            NOTIFICATION_ID,
            NOTIFICATION_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = NOTIFICATION_CHANNEL_DESCRIPTION
            notificationManager.createNotificationChannel(this)
        }
    }
}
