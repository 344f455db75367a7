/*
 * Service-history record notification. It reuses VehicleRecordNotification's building and only
 * chooses the channel and the screen opened on tap. That screen is the vehicle summary on its
 * service-history tab, with tracking extras and the parent back stack.
 */
package com.dranonia.tormerex.notification.handler

import android.app.PendingIntent
import android.content.Context
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad

private const val REQUEST_CODE: Int = 12

class ServiceHistoryNotification(context: Context) : VehicleRecordNotification(
    context,
    VehicleRecordType.service
) {
    override val tag: String = ("dranonia.notification.servicehistory")
    private val name: String = ("Service History")

    override val title: String
        get() = name

    override fun getChannelId(data: Vehicle?): String {
        // Unlike the other handlers, this one uses the shared general-events channel base rather
        // than a channel of its own.
        return NotificationChannelManager.formatChannelId(
            "generalEventsChannelId",
            data
        )
    }

    override fun createContentIntent(
        vehicle: Vehicle,
        pushHash: String?, souceIdHash: String?, openPushRateLoad: OpenPushRateLoad?
    ): PendingIntent {
        // The intent opens VehicleSummaryActivity directly on the SERVICE_HISTORY dashboard tab.
        val intent = VehicleSummaryActivity.createIntent(
            context, vehicle,
            DashboardTabType.SERVICE_HISTORY
        )
        intent.putExtra(
            "notification_source_id_hash",
            souceIdHash
        )
        intent.putExtra(
            "notification_open_rate_load",
            openPushRateLoad
        )
        // REQUEST_CODE 12 is not 2, so tracking extras are added. The vehicle is also put on the
        // parent intent in the stack.
        return createParentStackIntent(
            intent, VehicleSummaryActivity::class.java,
            vehicle, REQUEST_CODE, pushHash
        )
    }
}
