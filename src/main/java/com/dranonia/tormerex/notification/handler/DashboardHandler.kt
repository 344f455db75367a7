/*
 * Builds a dashboard notification for one vehicle that shows the external message and opens
 * VehicleSummaryActivity with the push tracking values. The notification id comes from the
 * vehicle's id, so each vehicle has at most one dashboard notification under this tag. A null
 * vehicle makes buildNotification return false before any builder field is set.
 */
package com.dranonia.tormerex.notification.handler

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad
import timber.log.Timber

class DashboardHandler(context: Context) : VehicleNotification(context) {
    override val title: String = "Dashboard"
    override val tag: String = "dranonia.notification.dashboard"

    override fun getChannelId(data: Vehicle?): String {
        return NotificationChannelManager.formatChannelId("dashboardChannelId", data)
    }

    override fun getNotificationId(data: Vehicle?): Int {
        return data!!.id().toInt()
    }

    override fun buildNotification(
        builder: NotificationCompat.Builder,
        data: Vehicle?,
        externalMessage: String?,
        pushHash: String?,
        notificationTitle: String?,
        souceIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ): Boolean {
        if (data == null) {
            Timber.d("buildNotification: vehicle is NULL!")
            return false
        }
        // The text is set here even when it is null; the base call below sets it again only when
        // it is not null.
        builder.setContentText(externalMessage)
        // The vehicle is converted to the Kotlin entity here and converted back with toAutoValue
        // inside createSummaryIntent.
        builder.setContentIntent(createSummaryIntent(com.dranonia.entities.kotlin.Vehicle.fromAutoValue(data), pushHash, souceIdHash, openPushRateLoad))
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

    fun createSummaryIntent(
        vehicle: com.dranonia.entities.kotlin.Vehicle,
        pushHash: String?,
        souceIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ): PendingIntent {
        // Both tracking values ride as extras on the activity intent. createParentStackIntent then
        // wraps that intent with request code 7 and the push hash.
        val intent = VehicleSummaryActivity.createIntent(context, vehicle.toAutoValue())
        intent.putExtra("notification_source_id_hash", souceIdHash)
        intent.putExtra("notification_open_rate_load", openPushRateLoad)
        return createParentStackIntent(
            intent,
            VehicleSummaryActivity::class.java,
            vehicle.toAutoValue(),
            7,
            pushHash
        )
    }

    companion object
}
