/*
 * Ties the EMISSION dashboard event to its own channel and tag; the due check and the notification
 * content come from VehicleEventHandler.
 */
package com.dranonia.tormerex.notification.handler

import android.content.Context
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.notification.NotificationChannelManager

class EmissionInspectionHandler(context: Context) : VehicleEventHandler(context) {
    override fun getChannelId(data: Vehicle?): String {
        return NotificationChannelManager.formatChannelId("emissionInspectionChannelId", data)
    }
    /**
     * Registration maps EMISSION to this handler's tag, so the handler registered last for an
     * event type is the one that gets found.
     */
    override val eventType: DashboardEventType = DashboardEventType.EMISSION
    override val title: String = "Emission Inspection"
    override val tag: String = "dranonia.notification.emissioninspection"

    companion object
}
