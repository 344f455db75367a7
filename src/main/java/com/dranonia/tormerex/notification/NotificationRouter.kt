package com.dranonia.tormerex.notification

import android.content.ContentUris
import android.content.Context
import android.net.Uri

import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.notification.handler.EmissionInspectionHandler
import com.dranonia.tormerex.notification.handler.MajorServiceHandler
import com.dranonia.tormerex.notification.handler.OdometerHandler
import com.dranonia.tormerex.notification.handler.OilChangeHandler
import com.dranonia.tormerex.notification.handler.RecallNotification
import com.dranonia.tormerex.notification.handler.RegistrationNotification
import com.dranonia.tormerex.notification.handler.SafetyInspectionNotification
import com.dranonia.tormerex.notification.handler.ServiceHistoryNotification
import com.dranonia.tormerex.notification.handler.TireRotationNotification
import com.dranonia.tormerex.notification.handler.VehicleNotification

import timber.log.Timber

object NotificationRouter {
    /**
     * Only an exact tag string matches. Any other tag returns null, so the caller has to handle
     * having no handler. Each call builds a fresh handler bound to the given context.
     */
    fun handlerFor(tag: String, context: Context): VehicleNotification? {
        return when (tag) {
            "dranonia.notification.openrecalls" -> RecallNotification(context)
            "dranonia.notification.oilchange" -> OilChangeHandler(context)
            "dranonia.notification.emissioninspection" -> EmissionInspectionHandler(context)
            "dranonia.notification.safetyinspection" -> SafetyInspectionNotification(context)
            "dranonia.notification.odometer" -> OdometerHandler(context)
            "dranonia.notification.registration" -> RegistrationNotification(context)
            "dranonia.notification.tirerotation" -> TireRotationNotification(context)
            "dranonia.notification.servicehistory" -> ServiceHistoryNotification(context)
            "dranonia.notification.majorservice" -> MajorServiceHandler(context)
            else -> null
        }
    }

    fun buildNotificationUri(notificationTag: String, notificationId: Int): Uri {
        return Uri.Builder()
            .scheme("notification")
            .encodedAuthority("tormerex")
            .appendEncodedPath(notificationTag)
            .appendEncodedPath(notificationId.toString())
            .build()
    }

    fun buildTrackingUri(notificationTag: String, trackingTag: String, notificationId: Int): Uri {
        // withAppendedPath adds the tracking tag as one more path segment after the id, for
        // example ".../oilchange/5/someTag".
        return Uri.withAppendedPath(buildNotificationUri(notificationTag, notificationId), trackingTag)
    }

    /**
     * The position is zero-based. If the list is too short, the method logs and returns null
     * instead of throwing an index error.
     */
    fun getPathSegment(action: String, segments: List<String>, position: Int): String? {
        if (segments.size > position) {
            return segments[position]
        }
        Timber.d("onHandleIntent: $action & not enough data provided in the path!!")
        return null
    }

    /**
     * Ids of zero or below skip the database lookup. The caller gets null both when no id is given
     * and when no row matches.
     */
    fun findVehicleFromIntent(context: Context, action: String, segments: List<String>): Vehicle? {
        val vehicleId = parseVehicleId(action, segments)
        if (vehicleId > 0) {
            val vehicle = findVehicleById(context, vehicleId)
            if (vehicle == null) {
                Timber.d("onHandleIntent: $action & vehicle $vehicleId not found in the DB!")
            }
            return vehicle
        }
        return null
    }

    /**
     * Reads the second path segment. toLong throws NumberFormatException on non-numeric text. When
     * there are fewer than two segments it returns -1, which findVehicleFromIntent treats as
     * missing.
     */
    fun parseVehicleId(action: String, segments: List<String>): Long {
        if (segments.size > 1) {
            val vehicleId = segments[1].toLong()
            Timber.i("onHandleIntent: $action & vehicleId = $vehicleId")
            return vehicleId
        }

        Timber.d("onHandleIntent: $action & vehicleId not provided!!")
        return -1
    }

    fun trackNotification(carCareTrackingHelper: CarCareTrackingHelper, action: String, notificationType: String) {
        // The event category is always "Notification". The action and notification type are passed
        // through unchanged.
        carCareTrackingHelper.trackEvent("Notification", action, notificationType)
    }

    /**
     * Appends the id to the vehicle content URI, for example ".../42". A null cursor or an empty
     * result gives null. Only the first row is read, and the cursor is closed before the vehicle
     * is returned.
     */
    fun findVehicleById(context: Context, vehicleId: Long): Vehicle? {
        val uri = ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId)
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        return cursor?.let {
            var vehicle: Vehicle? = null
            if (it.moveToFirst()) vehicle = Vehicle.fromCursor(it)
            it.close()
            vehicle
        }
    }
}
