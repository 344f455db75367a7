/*
 * Ties the OIL dashboard event to the oil change channel and tag; the due check and the content
 * come from VehicleEventHandler.
 */
package com.dranonia.tormerex.notification.handler

import android.content.Context
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.notification.NotificationChannelManager

class OilChangeHandler(context: Context) : VehicleEventHandler(context) {
    override fun getChannelId(data: Vehicle?): String {
        return NotificationChannelManager.formatChannelId("oilChangeChannelId", data)
    }
    /**
     * eventType is read both at registration and by the database lookup in buildNotification.
     */
    override val eventType: DashboardEventType = DashboardEventType.OIL
    override val title: String = "Oil Change"
    override val tag: String = "dranonia.notification.oilchange"

    companion object
}
