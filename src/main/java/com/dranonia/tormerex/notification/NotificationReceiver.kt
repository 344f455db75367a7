/*
 * Handles taps on notification actions. After injection it reads the intent action and the data
 * URI's path segments, and derives the vehicle id, type tag and tracking tag from them through
 * NotificationRouter. It then branches on the action string. Each known action records an
 * analytics event, and most also cancel the shown notification and close the drawer before
 * rescheduling a reminder or opening a URL or dialer. Unknown actions are ignored.
 */
package com.dranonia.tormerex.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.notification.handler.VehicleNotification
import com.dranonia.tormerex.util.Utils
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class NotificationReceiver : BroadcastReceiver() {

    /**
     * Filled by AndroidInjection.inject at the start of onReceive, so it must not be read before
     * that call.
     */
    @Inject
    lateinit var carCareTrackingHelper: CarCareTrackingHelper

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        val action = intent.action
        if (action == null) {
            Timber.e("onReceive: intent's action is NULL!")
            return
        }

        val paths = arrayListOf<String>()
        // With no data URI the path list stays empty, and every segment lookup below works on that
        // empty list.
        intent.data?.let { uri -> paths.addAll(uri.pathSegments) }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val vehicleId = NotificationRouter.parseVehicleId(action, paths)
        // Segment 0 is used both as the tag for cancelling the notification and as the key for
        // choosing a handler, and segment 2 is used as the analytics tag.
        val pushMessageTypeTag = NotificationRouter.getPathSegment(action, paths, 0)
        val pushMessageTrackingTag: String? = NotificationRouter.getPathSegment(action, paths, 2)
        Timber.d("trackingTag = $pushMessageTrackingTag")
        when (action) {
            "remind_me_tomorrow" -> {
                Timber.d("onHandleIntent: ACTION_REMIND_ME_LATER & vehicleId=$vehicleId & tag=$pushMessageTypeTag")
                // The notification id is the vehicle id narrowed to Int, so a Long id outside Int
                // range wraps: 4294967297 becomes 1.
                notificationManager.cancel(pushMessageTypeTag, vehicleId.toInt())
                NotificationRouter.trackNotification(
                    carCareTrackingHelper,
                    "RemindMeLater",
                    pushMessageTrackingTag!!
                )

                //Hide the open drawer
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                // A null handler means no reminder is rescheduled, though the tracking event has
                // already been sent.
                val notification: VehicleNotification? =
                    NotificationRouter.handlerFor(pushMessageTypeTag!!, context)
                if (notification != null) {
                    // Missing int extras fall back to -1 and are passed on as the text "-1", and
                    // missing strings become empty.
                    val dashboardEventType = intent.getIntExtra("dashboard_event_type", -1)
                    val vehicleRecordType = intent.getIntExtra("vehicle_record_type", -1)
                    val message = intent.getStringExtra("notification_message")
                    val notification_hash: String? =
                        intent.getStringExtra("notification_hash")
                    // The extras are rewritten as strings so the rescheduled reminder carries the
                    // same event type, record type, message and hash as this one.
                    notification.scheduleAlarmWithDefaultDelay(
                        pushMessageTypeTag,
                        vehicleId,
                        mapOf(
                            Pair("dashboard_event_type", "$dashboardEventType"),
                            Pair("vehicle_record_type", "$vehicleRecordType"),
                            Pair("notification_message", message.orEmpty()),
                            Pair("notification_hash", notification_hash.orEmpty())
                        )
                    )
                }
                return
            }
            "user_dismiss_notification" -> {
                Timber.d("onHandleIntent: ACTION_USER_DISMISS & tag=$pushMessageTypeTag")
                NotificationRouter.trackNotification(
                    carCareTrackingHelper,
                    "Dismiss",
                    pushMessageTrackingTag!!
                )
                return
            }
            "visit_url" -> {
                val actionName = "ACTION_VISIT_URL"
                // The URL comes from segment 3. Here the label actionName, not the intent action,
                // is passed to getPathSegment.
                val url = NotificationRouter.getPathSegment(actionName, paths, 3)
                Timber.d("onHandleIntent: action = $actionName & vehicleId = $vehicleId & tag=$pushMessageTypeTag & url=$url")
                notificationManager.cancel(pushMessageTypeTag, vehicleId.toInt())

                //Hide the open drawer
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))

                NotificationRouter.trackNotification(
                    carCareTrackingHelper,
                    "RenewNow",
                    pushMessageTrackingTag!!
                )
                val intent = Utils.createUrlIntent(url!!)
                // A broadcast receiver's context has no activity task, so starting an activity
                // from it needs FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                return
            }
            "call_number" -> {
                val actionName = "ACTION_CALL_NUMBER"
                // Segment 3 here is the phone number passed to the dial intent.
                val phoneNumber = NotificationRouter.getPathSegment(actionName, paths, 3)
                Timber.d("onHandleIntent: $actionName & vehicleId=$vehicleId & tag=$pushMessageTypeTag & nr=$phoneNumber")
                notificationManager.cancel(pushMessageTypeTag, vehicleId.toInt())

                //Hide the open drawer
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))

                NotificationRouter.trackNotification(
                    carCareTrackingHelper,
                    "CallShop",
                    pushMessageTrackingTag!!
                )

                val intent = Utils.createDialIntent(phoneNumber!!)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                return
            }
            else -> {
                //Do nothing
            }
        }
    }

}
