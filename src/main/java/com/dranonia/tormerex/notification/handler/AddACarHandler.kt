/*
 * Posts a notification with no data that opens AddACarActivity on top of its parent back stack.
 * The notification id is always 0, so each post under this tag replaces the previous one.
 * buildNotification sets the content intent and then returns whatever the base class returns.
 */
package com.dranonia.tormerex.notification.handler

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.dranonia.tormerex.feature.addcar.AddACarActivity
import com.dranonia.tormerex.notification.NotificationRouter
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import timber.log.Timber
import java.util.Arrays

class AddACarHandler(context: Context) : NotificationHandler<Void?>(context) {
    override val tag: String = "dranonia.notification.addacar"
    override val title: String = "Add Car"
    override fun getChannelId(data: Void?): String {
        return "miscellaneousChannelId"
    }

    override fun getNotificationId(data: Void?): Int {
        return 0
    }

    override fun buildNotification(
        builder: NotificationCompat.Builder,
        data: Void?,
        externalMessage: String?,
        pushHash: String?,
        notificationTitle: String?,
        souceIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ): Boolean {
        builder.setContentIntent(createContentIntent(pushHash))
        return super.buildNotification(
            builder,
            data,
            externalMessage,
            pushHash,
            notificationTitle,
            souceIdHash,
            openPushRateLoad
        )
    }

    fun createContentIntent(pushHash: String?): PendingIntent {
        val intent = AddACarActivity.createIntent(context)
        // Intent data, unlike extras, counts when the system matches pending intents, so the
        // tag-and-id URI takes part in that matching.
        intent.data = NotificationRouter.buildNotificationUri(tag, 0)
        addTrackingExtras(intent, pushHash)
        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addParentStack(AddACarActivity::class.java)
        taskStackBuilder.addNextIntent(intent)
        Timber.d("getContentIntent: intent chain = " + Arrays.toString(taskStackBuilder.getIntents()))
        // Request code 9 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent and
        // creates a new one that carries the current push hash. From API 31 a mutability flag is
        // required, so FLAG_IMMUTABLE is added there.
        return taskStackBuilder.getPendingIntent(
            9, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT)!!
    }

    companion object

}
