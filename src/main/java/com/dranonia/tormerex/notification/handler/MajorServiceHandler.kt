/*
 * Handles the majorService record type. The constructor passes that type to
 * VehicleRecordNotification, and the dispatcher maps it to this tag on registration. Its content
 * intent opens the major service view of VehicleSummaryActivity.
 */
package com.dranonia.tormerex.notification.handler

import android.app.PendingIntent
import android.content.Context
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.notification.iterable.OpenPushRateLoad

class MajorServiceHandler(context: Context) :
    VehicleRecordNotification(context, VehicleRecordType.majorService) {
    override val title: String = "Major Service"
    override val tag: String = "dranonia.notification.majorservice"

    /**
     * The channel id is formed by NotificationChannelManager.formatChannelId from the fixed major
     * service base and the vehicle.
     */
    override fun getChannelId(data: Vehicle?): String {
        return NotificationChannelManager.formatChannelId("majorServiceChannelId", data)
    }

    override fun createContentIntent(
        vehicle: Vehicle,
        pushHash: String?,
        souceIdHash: String?,
        openPushRateLoad: OpenPushRateLoad?
    ): PendingIntent {
        // The tracking extras are added before createParentStackIntent wraps the intent with
        // request code 13 and the push hash, so they are part of the pending intent it returns.
        val intent = VehicleSummaryActivity.createMajorServiceIntent(context, vehicle)
        intent.putExtra("notification_source_id_hash", souceIdHash)
        intent.putExtra("notification_open_rate_load", openPushRateLoad)
        return createParentStackIntent(
            intent,
            VehicleSummaryActivity::class.java,
            vehicle,
            13,
            pushHash
        )
    }

    companion object
}
