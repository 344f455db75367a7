/*
 * Shows up to two onboarding reminders, timed from the app's first launch. The first-launch time
 * is stored in preferences when no value exists yet. getReminderIndex maps the elapsed time onto
 * reminderDelays. shouldBuildNotification lets each reminder through only once by recording
 * "last_reminder_index". scheduleNotification sets an alarm for the next delay, and markCompleted
 * records the last index and cancels that alarm. Tapping the notification opens the app's launch
 * activity.
 */
package com.dranonia.tormerex.notification.handler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.notification.NotificationRouter
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import com.dranonia.tormerex.service.AlarmManagerBroadcastReceiver
import timber.log.Timber

private const val REQUEST_CODE: Int = 11

class OnboardingNotification(context: Context) : NotificationHandler<Void?>(context) {
    override val tag: String = "dranonia.notification.onboarding"
    private val name: String = "Onboarding"
    /**
     * Set only when init stores a new first-launch time; otherwise it stays 0. It serves as the
     * getLong fallback in case the preference is absent.
     */
    private var firstLaunchTime = 0L

    override val title: String
        get() = name

    init {
        // Only the first construction ever writes the time, so later instances keep measuring from
        // the original launch.
        if (!preferences.contains("first_launch")) {
            firstLaunchTime = System.currentTimeMillis()
            preferences.edit().putLong("first_launch", firstLaunchTime).apply()
        }
    }

    private fun createLaunchIntent(pushHash: String?): PendingIntent? {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (intent == null) {
            Timber.d("getContentIntent: can't get app launch intent from context!")
            return null
        } else {
            // Id 0 here matches getNotificationId, which always returns 0.
            intent.data = NotificationRouter.buildNotificationUri(tag, 0)
            addTrackingExtras(intent, pushHash)
            // FLAG_IMMUTABLE is added only on API 31 (S) and above.
            val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE else 0
            return PendingIntent.getActivity(context, REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag)
        }
    }

    override fun clearPreferences() {
        preferences.edit().clear().apply()
    }

    override fun buildNotification(
        builder: NotificationCompat.Builder, data: Void?,
        externalMessage: String?, pushHash: String?,
        notificationTitle: String?, souceIdHash: String?, openPushRateLoad: OpenPushRateLoad?
    ): Boolean {
        // shouldBuildNotification runs first and writes "last_reminder_index" before super is
        // called. The reminder therefore stays marked as shown even when super returns false.
        if (shouldBuildNotification() && super.buildNotification(
            builder,
            data,
            externalMessage,
            pushHash,
            notificationTitle,
            souceIdHash,
            openPushRateLoad
        )
        ) {
            builder.setContentTitle(context.getString(R.string.onboarding_notification_title))
                .setContentText(context.getString(R.string.onboarding_notification_message))
                .setContentIntent(createLaunchIntent(pushHash))

            return true
        }
        return false
    }

    fun shouldBuildNotification(): Boolean {
        val reminderIndex = getReminderIndex()
        // Notification appears only starting from second reminder.
        if (reminderIndex > 0) {
            // -1 means no reminder has been shown yet.
            val lastDisplayedReminderIndex = preferences.getInt("last_reminder_index", -1)
            Timber.d("shouldBuildNotification() lastDisplayedReminderIndex: $lastDisplayedReminderIndex")
            // Example: 5 days after first launch the index is 1, so reminder 0 is due. With the
            // stored -1 it shows and stores 0, and the next call sees 0 < 0 and returns false.
            // After 14 days the index is 2, so reminder 1 shows once.
            val reminderIndexToDisplay = reminderIndex - 1
            if (lastDisplayedReminderIndex < reminderIndexToDisplay) {
                Timber.d("setNotificationDisplayed() marking reminder with index $reminderIndexToDisplay")
                preferences.edit().putInt("last_reminder_index", reminderIndexToDisplay).apply()
                return true
            }
        }
        return false
    }

    /**
     * @return index of the reminder period since the first app launch:
     *  0 -- less than 3 days have passed.
     *  1 -- 3 days have passed.
     *  2 -- 2 weeks have passed.
     */
    fun getReminderIndex(): Int {
        val firstLaunchTime = preferences.getLong("first_launch", this.firstLaunchTime)
        val currentTime = System.currentTimeMillis()
        // binarySearch needs reminderDelays sorted ascending. A miss returns -(insertion point)-1,
        // which is turned back into the insertion point below. Example: 1 day gives -1, then 0; 20
        // days gives -3, then 2. An elapsed time exactly equal to a delay returns that delay's own
        // index, one lower than a millisecond later.
        var reminderIndex = reminderDelays.binarySearch(currentTime - firstLaunchTime)
        if (reminderIndex < 0) {
            reminderIndex = -reminderIndex - 1
        }
        return reminderIndex
    }

    override fun getChannelId(data: Void?): String {
        return "miscellaneousChannelId"
    }

    /**
     * Returns the milliseconds left until the next threshold, or -1 once both have passed.
     * Example: 1 day after launch gives index 0, so 3 days minus 1 day is 2 days. At exactly 3
     * days the index is 0 and the result is 0.
     */
    fun getNextReminderDelay(): Long {
        val index = getReminderIndex()

        if (index < reminderDelays.size) {
            return reminderDelays[index] - (System.currentTimeMillis()
                    - preferences.getLong("first_launch", firstLaunchTime))
        }

        return -1
    }

    override fun getNotificationId(data: Void?): Int {
        return 0
    }

    fun markCompleted() {
        Timber.d("Mark onboarding completed, no need for other notifications")
        // Stores size - 1 = 1, the highest index shouldBuildNotification can try to display, so it
        // never returns true again.
        preferences.edit().putInt("last_reminder_index", reminderDelays.size - 1).apply()

        Timber.d("Canceling existing onboarding alarm")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancel only matches if this builds the same PendingIntent that scheduleNotification
        // registered.
        val pendingIntent = AlarmManagerBroadcastReceiver.createOnboardingPendingIntent(context)
        alarmManager.cancel(pendingIntent)
    }

    fun scheduleNotification() {
        val reminderDelay = getNextReminderDelay()
        if (reminderDelay == -1L) {
            Timber.d("No need to schedule another onboarding notification.")
            return
        }

        Timber.d("scheduleOnboardingNotification() in $reminderDelay milliseconds from now")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // ELAPSED_REALTIME counts from device boot, so the trigger is the current elapsed time
        // plus the remaining delay.
        val onboardingAlarmManager = AlarmManagerBroadcastReceiver.createOnboardingPendingIntent(context)
        // triggerAtMillis How long in the future to trigger the notification (in milliseconds, from now)
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + reminderDelay, 0, onboardingAlarmManager
        )
    }

    companion object {
        /**
         * Must stay in ascending order for binarySearch in getReminderIndex.
         */
        val reminderDelays: LongArray = longArrayOf(
            java.util.concurrent.TimeUnit.DAYS.toMillis(3), // 3 days
            java.util.concurrent.TimeUnit.DAYS.toMillis(14) // 2 weeks
        )
    }
}
