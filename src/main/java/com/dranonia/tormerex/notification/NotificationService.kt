/*
 * Shows, replaces and cancels the app's vehicle, dashboard-event, add-a-car and onboarding
 * notifications as queued background work. Callers use NotificationIntentFactory to build an
 * Intent that carries an action string, a data URI whose path segments name a vehicle or a tag and
 * id, and string or parcel extras, then enqueue it. onHandleWork reads the action and picks a
 * handler: by tag, by dashboard event type or by record type. updateNotification lets that handler
 * fill a builder, then posts the result or cancels it. The companion tag maps are shared by every
 * instance and are filled only while onCreate registers handlers. Two factory methods instead read
 * the vehicle synchronously and post through a NotificationDispatcher.
 */
package com.dranonia.tormerex.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.notification.handler.AddACarHandler
import com.dranonia.tormerex.notification.handler.DashboardHandler
import com.dranonia.tormerex.notification.handler.EmissionInspectionHandler
import com.dranonia.tormerex.notification.handler.MajorServiceHandler
import com.dranonia.tormerex.notification.handler.NotificationHandler
import com.dranonia.tormerex.notification.handler.OdometerHandler
import com.dranonia.tormerex.notification.handler.OilChangeHandler
import com.dranonia.tormerex.notification.handler.OnboardingNotification
import com.dranonia.tormerex.notification.handler.RecallNotification
import com.dranonia.tormerex.notification.handler.RegistrationNotification
import com.dranonia.tormerex.notification.handler.SafetyInspectionNotification
import com.dranonia.tormerex.notification.handler.ServiceHistoryNotification
import com.dranonia.tormerex.notification.handler.TireRotationNotification
import com.dranonia.tormerex.notification.handler.VehicleEventHandler
import com.dranonia.tormerex.notification.handler.VehicleNotification
import com.dranonia.tormerex.notification.handler.VehicleRecordNotification
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import javax.inject.Inject
import timber.log.Timber

/**
 * Background work service that shows, updates and cancels the app's notifications.
 */
class NotificationService : JobIntentService() {

    companion object {
        /**
         * Static and shared by every instance, but filled only by registerHandler during onCreate.
         * Until a NotificationService has been created in this process,
         * cancelDashboardEventNotification asks a NotificationDispatcher for the tag instead.
         */
        private val dashboardEventTags = HashMap<DashboardEventType, String>(7)
        /**
         * Holds a handler tag for each record type, written by registerHandler for
         * VehicleRecordNotification handlers; getRecordTypeHandler reads it only for recall,
         * service and majorService.
         */
        private val recordTypeTags = HashMap<VehicleRecordType, String>(2)
    }

    @Inject
    lateinit var dbHelper: VehicleStore

    /**
     * Assigned as the last step of initHandlers, so whether it is initialized also tells whether
     * the handlers have been registered; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationManager: NotificationManager

    /**
     * Used only after a notification is posted, to record an event named from the handler's title.
     */
    @Inject
    lateinit var carCareTrackingHelper: CarCareTrackingHelper

    /**
     * Per-instance registry keyed by handler tag, holding the ten handlers from initHandlers; a
     * handler with a tag already present replaces the earlier one. The add-a-car and onboarding
     * handlers are kept outside it, so loops over its values never reach them.
     */
    private val handlersByTag = HashMap<String, VehicleNotification>(7)
    lateinit var addACarNotificationHandler: AddACarHandler
    lateinit var onboardingNotificationHandler: OnboardingNotification

    override fun onCreate() {
        // The injected fields are set before super.onCreate and initHandlers, so they are ready
        // before any queued work is handled.
        TormeRexApplication.getComponent().injectNotificationService(this)

        super.onCreate()
        // onHandleWork runs only after onCreate, so the handler maps and notificationManager are
        // ready when work arrives.
        initHandlers()
    }

    /**
     * Dispatches a queued notification action.
     */
    override fun onHandleWork(intent: Intent) {
        val action = intent.action

        // Work without an action cannot be routed and is dropped.
        if (action == null) {
            Timber.w("onHandleWork: intent's action is NULL!")
            return
        }

        Timber.w("onHandleWork")

        // An intent with no data URI yields an empty segment list, which is still passed to the
        // NotificationRouter helpers.
        val pathSegments = intent.data?.pathSegments ?: ArrayList()
        val notificationTitle = intent.getStringExtra("extra_notification_title")
        // -1 stands for a missing extra; the factory stores enum ordinals, which start at 0.
        val dashboardEventType = intent.getIntExtra("dashboard_event_type", -1)
        val vehicleRecordType = intent.getIntExtra("vehicle_record_type", -1)
        val pushMessage = intent.getStringExtra("notification_message")
        val pushHash = intent.getStringExtra("notification_hash")
        val sourceIdHash = intent.getStringExtra("notification_sourceid_hash")
        val openPushRateLoad: OpenPushRateLoad? = intent.getParcelableExtra("notification_push_open_rate_load")

        Timber.d("onHandleIntent: action = " + action + " & uri = " + intent.data + " & message=" + pushMessage + " & pushHash=" + pushHash)

        // An action string not listed below matches no branch, so the work does nothing.
        when (action) {
            "action_show_odometer" -> {
                val vehicle = NotificationRouter.findVehicleFromIntent(this, "ACTION_SHOW_ODOMETER", pathSegments)
                vehicle?.let {
                    // If no handler is registered under this tag, null reaches updateNotification,
                    // which logs and returns.
                    updateNotification(findHandler("dranonia.notification.odometer") as OdometerHandler?, it, pushMessage, pushHash)
                }
            }
            "show_dashboard_event_notification" -> {
                val vehicle = NotificationRouter.findVehicleFromIntent(this, "ACTION_SHOW_DASHBOARD_EVENT", pathSegments)
                Timber.i("onHandleIntent: ACTION_SHOW_DASHBOARD_EVENT & dashboardEventType =$dashboardEventType")
                // A dashboard notification needs both a stored vehicle and an event type; without
                // either, nothing is posted or cancelled.
                if (vehicle == null || dashboardEventType == -1) {
                    return
                }

                // The sender wrote dashboardEventType.ordinal, which fromInt converts back. A type
                // with no registered handler gives null, and updateNotification then does nothing.
                val dashboardHandler = getDashboardEventHandler(DashboardEventType.fromInt(dashboardEventType))
                updateNotification(dashboardHandler, vehicle, pushMessage, pushHash, notificationTitle, sourceIdHash, openPushRateLoad)
            }
            "show_service_record_notification" -> {
                val vehicle = NotificationRouter.findVehicleFromIntent(this, "ACTION_SHOW_SERVICE_RECORD", pathSegments)
                Timber.i("onHandleIntent: ACTION_SHOW_SERVICE_RECORD & vehicleRecordType =$vehicleRecordType")
                if (vehicle == null || vehicleRecordType == -1) {
                    return
                }

                // The !! throws NullPointerException if valueOf returns null for the number in the
                // extra.
                val recordHandler = getRecordTypeHandler(VehicleRecordType.valueOf(vehicleRecordType)!!)
                updateNotification(recordHandler, vehicle, pushMessage, pushHash, notificationTitle, sourceIdHash, openPushRateLoad)
            }
            "add_a_car_notification" -> {
                Timber.i("onHandleIntent: ACTION_SHOW_ADD_A_CAR")
                // The add-a-car notification has no vehicle, so its id comes from
                // getNotificationId(null).
                updateNotification(addACarNotificationHandler, null, pushMessage, pushHash)
            }
            "onboarding" -> {
                Timber.i("onHandleIntent: ACTION_ONBOARDING")
                updateNotification(onboardingNotificationHandler, null, null, null)
                // The current notification is posted first, then the handler schedules its next
                // one.
                onboardingNotificationHandler.scheduleNotification()
            }
            "delete_vehicle_notification" ->
                {
                    // Cancels, for every registered tag, the notification whose id is the vehicle
                    // id. toInt keeps the low 32 bits, so vehicle id 4294967297 gives id 1. The
                    // add-a-car and onboarding notifications are not reached.
                    val fromVehicleId = NotificationRouter.parseVehicleId("ACTION_DELETE_VEHICLE", pathSegments)

                    for (handler in handlersByTag.values) {
                        notificationManager.cancel(handler.tag, fromVehicleId.toInt())
                    }
                }
            "mark_as_seen_notification" -> {

                val tag = NotificationRouter.getPathSegment("ACTION_MARK_AS_SEEN", pathSegments, 0)
                // markNotificationAsSeen encodes the tag as the first path segment and the id as
                // the last. The !! throws on a missing id, and toInt throws NumberFormatException
                // on a non-numeric one.
                val notificationId = NotificationRouter.getPathSegment("ACTION_MARK_AS_SEEN", pathSegments, pathSegments.size - 1)

                val id = notificationId!!.toInt()
                Timber.i("onHandleIntent: ACTION_MARK_AS_SEEN & tag=$tag & notificationId=$id")

                // The visible notification is removed before any alarm is cancelled.
                notificationManager.cancel(tag, id)

                // A null tag, or one outside handlersByTag such as the add-a-car or onboarding
                // tag, matches no handler, so no alarm is cancelled here.
                handlersByTag[tag]?.cancelScheduledAlarm(tag!!, id.toLong())

                // Onboarding is marked completed only when its notification is marked as seen
                // through this path.
                if ("dranonia.notification.onboarding" == tag) {
                    onboardingNotificationHandler.markCompleted()
                }
            }
            "dismiss_all_notifications" -> {
                Timber.i("onHandleIntent: ACTION_CANCEL_ALL")
                cancelAllNotifications()
            }
        }
    }

    /**
     * Creates the intent that is broadcast when the user dismisses a notification.

     * @param handler - the dismiss action will be associated with this notification handler.
     * @return A PendingIntent that launches Dismiss action
     */
    fun <T> createDismissPendingIntent(handler: NotificationHandler<T>, data: T?): PendingIntent {
        // The broadcast goes to NotificationReceiver, and its URI carries the tag, title and id,
        // so the receiver can tell which notification was dismissed.
        val dismissIntent = Intent(this, NotificationReceiver::class.java)
        dismissIntent.action = "user_dismiss_notification"
        dismissIntent.data = NotificationRouter.buildTrackingUri(
                handler.tag, handler.title, handler.getNotificationId(data))

        val requestCode = 0
        // All dismiss intents share request code 0, but PendingIntents are matched by action and
        // data URI, so each tag and id pair gets its own. FLAG_CANCEL_CURRENT replaces a matching
        // older one. API 31 and later require a mutability flag, so FLAG_IMMUTABLE is added there.
        val dismissFlag = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT

        return PendingIntent.getBroadcast(this, requestCode, dismissIntent, dismissFlag)
    }

    private fun findHandler(tag: String): NotificationHandler<*>? {
        // The add-a-car and onboarding handlers are checked first because they are not stored in
        // handlersByTag.
        if (tag == addACarNotificationHandler.tag) {
            return addACarNotificationHandler
        }
        if (tag == onboardingNotificationHandler.tag) {
            return onboardingNotificationHandler
        }
        return handlersByTag[tag]
    }

    fun cancelAllNotifications() {
        // cancelAll removes every notification this app has posted, whatever its tag; the
        // handlers' stored preferences are then cleared separately.
        notificationManager.cancelAll()

        for (handler in handlersByTag.values) {
            handler.clearPreferences()
        }
        onboardingNotificationHandler.clearPreferences()
    }

    fun getDashboardEventHandler(dashboardEventType: DashboardEventType): VehicleNotification? {
        // Two-step lookup: event type to tag, then tag to handler. An event type with no
        // registered handler gives a null tag, and handlersByTag has no null key, so the result is
        // null.
        val tag = dashboardEventTags[dashboardEventType]
        return handlersByTag[tag]
    }

    private fun getRecordTypeHandler(vehicleRecordType: VehicleRecordType): VehicleNotification? {
        // Only recall, service and majorService are routed; any other record type is logged and
        // gets no handler.
        return when (vehicleRecordType) {
            VehicleRecordType.recall, VehicleRecordType.service, VehicleRecordType.majorService -> {
                val tag = recordTypeTags[vehicleRecordType]
                handlersByTag[tag]
            }
            else -> {
                Timber.d("Missing notification handler for vehicle record ${vehicleRecordType.name} type ")
                null
            }
        }
    }

    private fun initHandlers() {
        // Because notificationManager is assigned last, a repeated call on the same instance
        // registers nothing again. A new instance repeats the registration and rewrites the shared
        // maps with the same entries.
        if (!this::notificationManager.isInitialized) {

            registerHandler(RecallNotification(applicationContext))
            registerHandler(ServiceHistoryNotification(applicationContext))

            registerHandler(OilChangeHandler(applicationContext))
            registerHandler(TireRotationNotification(applicationContext))
            registerHandler(EmissionInspectionHandler(applicationContext))
            registerHandler(SafetyInspectionNotification(applicationContext))
            registerHandler(RegistrationNotification(applicationContext))

            registerHandler(OdometerHandler(applicationContext))
            registerHandler(MajorServiceHandler(applicationContext))

            registerHandler(DashboardHandler(applicationContext))

            addACarNotificationHandler = AddACarHandler(applicationContext)
            onboardingNotificationHandler = OnboardingNotification(applicationContext)

            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    private fun registerHandler(handler: VehicleNotification) {
        // Besides the tag registry, the handler's tag is recorded in a shared map under its event
        // type or its record type. Because of the else-if, a handler that is both kinds is
        // recorded only by event type.
        handlersByTag[handler.tag] = handler
        if (handler is VehicleEventHandler) {
            dashboardEventTags[handler.eventType] = handler.tag
        } else if (handler is VehicleRecordNotification) {
            recordTypeTags[handler.recordType] = handler.tag
        }
    }

    /**
     * Lets the handler build its notification and posts it, or cancels the notification
     * when the handler declines to build it.
     */
    private fun <T : Any?> updateNotification(notificationHandler: NotificationHandler<T>?, data: T?, pushMessage: String?, pushHash: String?,
                                              notificationTitle: String? = null, sourcIdHash: String? = null, openPushRateLoad: OpenPushRateLoad? = null) {
        // A null handler comes from a lookup that found nothing; the work ends without posting or
        // cancelling anything.
        if (notificationHandler == null) {
            Timber.w("updateNotification: notificationHandler is NULL!")
            return
        }

        // The id is computed once, so both notify and cancel address the same tag and id pair.
        val notificationId = notificationHandler.getNotificationId(data)

        val builder = NotificationCompat.Builder(this, "")

        // The handler fills the builder and returns whether the notification should be shown;
        // false cancels any notification already posted under the pair.
        val published = notificationHandler.buildNotification(builder, data, pushMessage, pushHash, notificationTitle, sourcIdHash, openPushRateLoad)
        if (published) {
            // Swiping the notification away then sends the dismiss broadcast.
            builder.setDeleteIntent(createDismissPendingIntent(notificationHandler, data))

            // notify with the same tag and id replaces the existing notification instead of adding
            // a second one; the tracking event is sent only for posted notifications.
            notificationManager.notify(notificationHandler.tag, notificationId, builder.build())
            carCareTrackingHelper.trackEvent(carCareTrackingHelper.eventName(notificationHandler.title), "Notifications")
        } else
            notificationManager.cancel(notificationHandler.tag, notificationId)
    }

    /**
     * Static entry points for the rest of the app: most build a service Intent and enqueue it,
     * while sendNotificationForVehicle and sendVehicleNotification post through a
     * NotificationDispatcher on the calling thread.
     */
    object NotificationIntentFactory {

        fun sendOnboardingNotification(context: Context) {
            enqueueAction(context, "onboarding", null)
        }

        fun cancelOnboardingNotification(context: Context) {
            Timber.d("Canceling onboarding notification")

            // The onboarding notification always uses id 0, so it is cancelled through the same
            // mark-as-seen path.
            markNotificationAsSeen(context, "dranonia.notification.onboarding", 0)
        }

        fun sendDashboardEventNotification(context: Context, vehicleId: Long, message: String, pushHash: String, dashboardEventType: DashboardEventType, notificationTitle: String = "", sourceIdData: String? = null, openPushRateLoad: OpenPushRateLoad? = null) {
            // The vehicle id URI's path segments are what onHandleWork passes to
            // findVehicleFromIntent.
            val fromVehicleIntent = createServiceIntent(context, "show_dashboard_event_notification", VehicleContentProvider.getVehicleIdUri(vehicleId))
            fromVehicleIntent.putExtra("dashboard_event_type", dashboardEventType.ordinal)
            fromVehicleIntent.putExtra("extra_notification_title", notificationTitle)

            putNotificationExtras(fromVehicleIntent, message, pushHash, sourceIdData, openPushRateLoad)

            enqueueWork(context, fromVehicleIntent)
        }

        fun sendNotificationForVehicle(context: Context, vehicleId: Long, message: String, pushHash: String, vehicleRecordType: VehicleRecordType?, dashboardEventType: DashboardEventType?, notificationTitle: String, sourceIdData: String?, openPushRateLoad: OpenPushRateLoad? = null, rxDbHelper: VehicleStore?, isDashboardEvent: Boolean?) {
            val service = rxDbHelper?.observeVehicle(vehicleId)
            // blockingFirst blocks the calling thread until the vehicle observable emits; with a
            // null rxDbHelper, or no stored vehicle, vehicle is null and nothing is posted.
            val vehicle = service?.blockingFirst()?.orNull()

            val dispatcher = NotificationDispatcher(context)
            // A dashboard handler is used only when isDashboardEvent is true and the type is set,
            // and a record handler only when it is false and the record type is set. Otherwise,
            // for example with isDashboardEvent null, an OilChangeHandler is used.
            val updateNotification: VehicleNotification? = when {
                dashboardEventType != null && isDashboardEvent == true -> dispatcher.handlerForDashboardEvent(dashboardEventType)
                vehicleRecordType != null && isDashboardEvent == false -> dispatcher.handlerForRecordType(vehicleRecordType)
                else -> OilChangeHandler(context)
            }

            vehicle?.let {
                dispatcher.updateNotification(updateNotification, it, message, pushHash, notificationTitle, sourceIdData, openPushRateLoad)
            }
        }

        /**
         * These keys match those read in onHandleWork; null values are stored as well.
         */
        fun putNotificationExtras(intent: Intent, message: String?, pushHash: String?, sourcIdHash: String?, openPushRateLoad: OpenPushRateLoad? = null) {
            intent.putExtra("notification_message", message)
            intent.putExtra("notification_hash", pushHash)
            intent.putExtra("notification_sourceid_hash", sourcIdHash)
            intent.putExtra("notification_push_open_rate_load", openPushRateLoad)
        }

        fun sendVehicleNotification(context: Context, vehicleId: Long, message: String, pushHash: String, notificationTitle: String, sourceIdData: String?, openPushRateLoad: OpenPushRateLoad?, rxDbHelper: VehicleStore?) {
            val service = rxDbHelper?.observeVehicle(vehicleId)
            val vehicle = service?.blockingFirst()?.orNull()

            val dispatcher = NotificationDispatcher(context)
            vehicle?.let {
                // A new DashboardHandler is always used here, regardless of any event type.
                dispatcher.updateNotification(DashboardHandler(context), it, message, pushHash, notificationTitle, sourceIdData, openPushRateLoad)
            }
        }

        fun sendServiceRecordNotification(context: Context, vehicleId: Long, message: String, pushHash: String, vehicleRecordType: VehicleRecordType, notificationTitle: String = "", sourceIdData: String? = null, openPushRateLoad: OpenPushRateLoad? = null) {
            val fromVehicleIntent = createServiceIntent(context, "show_service_record_notification", VehicleContentProvider.getVehicleIdUri(vehicleId))
            // The ordinal is read back in onHandleWork and turned into a type with
            // VehicleRecordType.valueOf.
            fromVehicleIntent.putExtra("vehicle_record_type", vehicleRecordType.ordinal)
            fromVehicleIntent.putExtra("extra_notification_title", notificationTitle)

            putNotificationExtras(fromVehicleIntent, message, pushHash, sourceIdData, openPushRateLoad)

            enqueueWork(context, fromVehicleIntent)
        }

        fun markNotificationAsSeen(context: Context, notificationTag: String, notificationId: Int) {
            // The URI carries the tag and the id, which onHandleWork reads back as the first and
            // last path segments.
            enqueueAction(context, "mark_as_seen_notification", NotificationRouter.buildNotificationUri(notificationTag, notificationId))
        }

        fun cancelOpenRecallsNotification(context: Context, vehicleId: Long) {
            // Open-recall notifications are addressed by the vehicle id truncated to Int.
            markNotificationAsSeen(context, "dranonia.notification.openrecalls", vehicleId.toInt())
        }

        fun cancelDashboardEventNotification(context: Context, vehicleId: Long, eventType: DashboardEventType) {
            // The shared map is empty until a service has been created in this process, so the
            // dispatcher is asked for the tag instead.
            val tag = NotificationService.dashboardEventTags[eventType]
                ?: NotificationDispatcher(context).handlerForDashboardEvent(eventType)?.tag

            // When neither source knows the event type, nothing is enqueued.
            if (tag != null) {
                markNotificationAsSeen(context, tag, vehicleId.toInt())
            }
        }

        /**
         * Run when an account signs in: posts the add-a-car notification, which
         * PushNotificationManager.updateGarageNotifications dismisses once the garage has a vehicle.
         */
        fun setupNotifications(context: Context) {
            enqueueAction(context, "add_a_car_notification", null)
        }

        fun dismissAllNotifications(context: Context) {
            enqueueAction(context, "dismiss_all_notifications", null)
        }

        fun cancelAddACarNotification(context: Context) {
            markNotificationAsSeen(context, "dranonia.notification.addacar", 0)
        }

        fun cancelVehicleNotifications(context: Context, vehicleId: Long) {
            // Uses the same vehicle id URI form as the show actions, which the delete branch
            // parses back into an id.
            enqueueAction(context, "delete_vehicle_notification", VehicleContentProvider.getVehicleIdUri(vehicleId))
        }

        private fun createReceiverIntent(context: Context, action: String, data: Uri?): Intent {
            return createIntent(context, NotificationReceiver::class.java, action, data)
        }

        private fun createIntent(context: Context, destinationCls: Class<*>, action: String, data: Uri?): Intent {
            val dismissIntent = Intent(context, destinationCls)
            dismissIntent.action = action

            // With null data, the intent keeps no URI, and onHandleWork then sees an empty segment
            // list.
            if (data != null) {
                dismissIntent.data = data
            }

            return dismissIntent
        }

        private fun createServiceIntent(context: Context, action: String, data: Uri?): Intent {
            return createIntent(context, NotificationService::class.java, action, data)
        }

        fun createRemindTomorrowIntent(context: Context, handler: NotificationHandler<*>, notificationId: Int, pushMessage: String?, pushHash: String?): Intent {
            // Returns a plain Intent for NotificationReceiver. Its tracking URI has the same form
            // as the dismiss intent's, so the receiver can identify the notification to snooze.
            val snoozeIntent = createReceiverIntent(context, "remind_me_tomorrow",
                                                    NotificationRouter.buildTrackingUri(handler.tag, handler.title, notificationId))

            NotificationIntentFactory.putNotificationExtras(snoozeIntent, pushMessage, pushHash, "")

            return snoozeIntent
        }

        private fun enqueueAction(context: Context, action: String, data: Uri?) {
            val intent = createServiceIntent(context, action, data)
            enqueueWork(context, intent)
        }

        private fun enqueueWork(context: Context, intent: Intent) {
            // Every call uses job id 12345, since JobIntentService requires all work for one
            // service class to share a single job id.
            JobIntentService.enqueueWork(context,
                NotificationService::class.java, 12345, intent)

            Timber.w("Enqueue Work")
        }
    }

}
