/*
 * Base for notifications about one vehicle. The vehicle's photo becomes the large icon and its id
 * becomes the notification id. It builds tap intents with a parent back stack and manages
 * per-vehicle remind-later alarms. Dependencies are injected in init, so the lateinit fields are
 * ready before any method runs. The scheduling methods all funnel into scheduleAlarm, which always
 * cancels the previous alarm first.
 */
package com.dranonia.tormerex.notification.handler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcelable
import android.os.SystemClock
import androidx.core.app.TaskStackBuilder
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.notification.NotificationRouter
import com.dranonia.tormerex.service.AlarmManagerBroadcastReceiver
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.util.Settings
import javax.inject.Inject
import timber.log.Timber

abstract class VehicleNotification(context: Context) : NotificationHandler<Vehicle>(context) {
    @Inject
    lateinit var vehicleDBHelper: VehicleDatabaseHelper

    @Inject
    lateinit var vehiclePhotoManager: VehiclePhotoManager

    @Inject
    lateinit var settingsLazy: dagger.Lazy<Settings>

    /**
     * Runs when the subclass is constructed; any use of the injected fields before this would
     * throw.
     */
    init {
        TormeRexApplication.getComponent().injectVehicleNotificationHandler(this)
    }

    override fun getLargeIcon(data: Vehicle?): Bitmap? {
        val photoCache = vehiclePhotoManager.photoCache
        val largeIconWidth = context.resources.getDimensionPixelSize(
            android.R.dimen.notification_large_icon_width
        )
        val largeIconHeight = context.resources.getDimensionPixelSize(
            android.R.dimen.notification_large_icon_height
        )
        // data must be non-null here or !! throws. When the cache has no photo for this size, the
        // superclass icon is used instead.
        val bitmap = photoCache.loadBitmap(data!!.id(), largeIconWidth, largeIconHeight)

        if (bitmap == null) {
            return super.getLargeIcon(data)
        }
        return bitmap
    }

    override fun getNotificationId(data: Vehicle?): Int {
        // The Long id is narrowed to Int, keeping only its low 32 bits.
        return data!!.id().toInt()
    }

    abstract override fun getChannelId(data: Vehicle?): String

    /**
     * Cancel scheduled notification alarm for this vehicle.
     */
    fun cancelScheduledAlarm(notificationTag: String, vehicleId: Long) {
        Timber.d("cancelScheduledAlarmIfAny: no need for other $notificationTag notification on vehicle=$vehicleId")
        // A delay of -1 fails the > 0 check in scheduleAlarm, so only the cancel runs. Null extras
        // still match, because PendingIntent matching ignores extras.
        scheduleAlarm(notificationTag, vehicleId, -1, null)
    }

    /**
     * Create content intent (pending intent to open when user clicks the notification).
     * @param contentIntent intent of the app's activity to open
     * @param sourceActivity the activity class that represents the parent chain in the app
     * @param vehicle current vehicle
     * @param requestCode the request code used to create the pending intent
     * @param pushHash the id of the push that triggered this intent
     * @return pending intent to open when user clicks the notification
     */
    fun createParentStackIntent(
        contentIntent: Intent,
        sourceActivity: Class<*>,
        vehicle: Vehicle,
        requestCode: Int,
        pushHash: String?
    ): PendingIntent {
        contentIntent.data = NotificationRouter.buildNotificationUri(tag, getNotificationId(vehicle))

        // Attach extras required for tracking push open, except for request code 2.
        if (requestCode != 2) {
            addTrackingExtras(contentIntent, pushHash)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        // sourceActivity must declare a parent activity. With none, intentCount is 0 and
        // editIntentAt(-1) fails.
        stackBuilder.addParentStack(sourceActivity)

        // The last parent intent, the screen just behind the content screen, receives the vehicle
        // as a Parcelable extra.
        val taskIntent = stackBuilder.editIntentAt(stackBuilder.intentCount - 1)!!
        taskIntent.putExtra("vehicle", vehicle as Parcelable)
        // Added last, so the content intent is on top and back navigation goes to the parents.
        stackBuilder.addNextIntent(contentIntent)

        Timber.d("getIntentWithParentStack: requestCode=$requestCode -> intent chain = ${((stackBuilder.intents.contentToString()))}")

        val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_IMMUTABLE else 0
        return stackBuilder.getPendingIntent(
            requestCode,
            PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag
        )!!
    }

    fun scheduleAlarm(
        notificationTag: String, vehicleId: Long,
        nextDisplayInMillis: Long, extras: Map<String, String>?
    ) {
        val alarmIntent =
            AlarmManagerBroadcastReceiver.createRemindTomorrowPendingIntent(
                context,
                notificationTag, vehicleId, extras?.let { HashMap<String?, String?>(it) }
            )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling first keeps at most one pending alarm per tag and vehicle intent.
        alarmManager.cancel(alarmIntent)

        Timber.d("manageAlarm: canceled previous alarm for $notificationTag notification for vehicle=$vehicleId, if any.")

        // Zero or negative delays only cancel the alarm.
        if (nextDisplayInMillis > 0) {
            Timber.d("manageAlarm: show notif for $notificationTag for vehicle=$vehicleId in $nextDisplayInMillis milliseconds from now")
            alarmManager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + nextDisplayInMillis, 0, alarmIntent
            )
        }
    }

    /**
     * Default alarm is 24 hours, or 1 minute when debug options are enabled.
     */
    fun scheduleAlarmWithDefaultDelay(notificationTag: String, vehicleId: Long, extras: Map<String, String>) {
        val settings = settingsLazy.get()
        // Example: with debug options on, the delay is 60,000 ms; otherwise it is 86,400,000 ms.
        val delay =
            (if (settings.isDebugOptionsEnabled())
                java.util.concurrent.TimeUnit.MINUTES.toMillis(1)
            else
                java.util.concurrent.TimeUnit.DAYS.toMillis(1))
        scheduleAlarm(notificationTag, vehicleId, delay, extras)
    }

}
