/*
 * Holds one handler per tag, finds the handler for a dashboard event type or a vehicle record
 * type, lets that handler fill a notification, then posts or cancels it through the system
 * NotificationManager. Construction registers a fixed set of handlers. Each registration stores
 * the handler by tag and maps its event type or record type to that tag. The type maps live in the
 * companion, so every dispatcher instance shares them. Lookups go from type to tag to handler, and
 * a type with no mapping yields null.
 */
package com.dranonia.tormerex.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.notification.handler.EmissionInspectionHandler
import com.dranonia.tormerex.notification.handler.MajorServiceHandler
import com.dranonia.tormerex.notification.handler.NotificationHandler
import com.dranonia.tormerex.notification.handler.OdometerHandler
import com.dranonia.tormerex.notification.handler.OilChangeHandler
import com.dranonia.tormerex.notification.handler.RecallNotification
import com.dranonia.tormerex.notification.handler.RegistrationNotification
import com.dranonia.tormerex.notification.handler.SafetyInspectionNotification
import com.dranonia.tormerex.notification.handler.ServiceHistoryNotification
import com.dranonia.tormerex.notification.handler.TireRotationNotification
import com.dranonia.tormerex.notification.handler.VehicleEventHandler
import com.dranonia.tormerex.notification.handler.VehicleNotification
import com.dranonia.tormerex.notification.handler.VehicleRecordNotification
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import timber.log.Timber
import java.util.HashMap

class NotificationDispatcher(private val context: Context) {
    private val handlers = HashMap<String, VehicleNotification>(7)
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block runs after the
     * handlers and notificationManager fields above it are set. Moving it above them would
     * register into an unset map.
     */
    init {
        registerHandlers()
    }

    /**
     * An event type that no handler registered gives a null key, and looking up that null key in
     * handlers returns null.
     */
    fun handlerForDashboardEvent(dashboardEventType: DashboardEventType): VehicleNotification? {
        val key = dashboardEventChannels[dashboardEventType]
        return handlers[key]
    }

    fun handlerForRecordType(vehicleRecordType: VehicleRecordType): VehicleNotification? {
        // Only recall, service and majorService are looked up here. Any other record type logs and
        // returns null, even if a handler registered it.
        return when (vehicleRecordType) {
            VehicleRecordType.recall, VehicleRecordType.service, VehicleRecordType.majorService -> {
                val serviceTag = recordTypeChannels[vehicleRecordType]
                handlers[serviceTag]
            }

            else -> {
                Timber.d("Missing notification handler for vehicle record ${vehicleRecordType.name} type ")
                null
            }
        }
    }

    fun registerHandler(handler: VehicleNotification) {
        handlers[handler.tag] = handler
        // The VehicleEventHandler check comes first, so a handler of both kinds would be mapped
        // only by event type. A second handler with the same tag replaces the first one in
        // handlers.
        if (handler is VehicleEventHandler) {
            dashboardEventChannels[handler.eventType] = handler.tag
        } else if (handler is VehicleRecordNotification) {
            recordTypeChannels[handler.recordType] = handler.tag
        }
    }

    fun registerHandlers() {
        registerHandler(RecallNotification(context))
        registerHandler(ServiceHistoryNotification(context))
        registerHandler(OilChangeHandler(context))
        registerHandler(TireRotationNotification(context))
        registerHandler(EmissionInspectionHandler(context))
        registerHandler(SafetyInspectionNotification(context))
        registerHandler(RegistrationNotification(context))
        registerHandler(OdometerHandler(context))
        registerHandler(MajorServiceHandler(context))
    }

    fun <T> updateNotification(
        notificationHandler: NotificationHandler<T>?,
        data: T,
        externalMessage: String?,
        pushHash: String?,
        notificationTitle: String?,
        sourcIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ) {
        if (notificationHandler == null) {
            Timber.w("updateNotification: notificationHandler is NULL!")
            return
        }

        // The id is taken before building so that the same tag and id pair is used for both notify
        // and cancel. A false result from buildNotification therefore removes any notification
        // already showing under that pair.
        val notificationId = notificationHandler.getNotificationId(data)
        // The channel given here is replaced once the handler chain reaches
        // NotificationHandler.buildNotification, which calls setChannelId with the handler's own
        // channel.
        val builder = NotificationCompat.Builder(
            context,
            ""
        )
        if (notificationHandler.buildNotification(builder, data, externalMessage, pushHash, notificationTitle, sourcIdHash, openPushRateLoad)) {
            notificationManager.notify(notificationHandler.tag, notificationId, builder.build())
        } else {
            notificationManager.cancel(notificationHandler.tag, notificationId)
        }
    }

    companion object {
        private val dashboardEventChannels = HashMap<DashboardEventType, String>(7)
        private val recordTypeChannels = HashMap<VehicleRecordType, String>(2)
    }
}
