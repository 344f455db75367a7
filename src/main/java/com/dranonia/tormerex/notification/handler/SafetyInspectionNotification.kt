/*
 * Safety-inspection reminders for a vehicle. VehicleEventHandler does all the building, keyed by
 * the SAFETY event type; this class gives only the tag, title and channel.
 */
package com.dranonia.tormerex.notification.handler

import android.content.Context
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.notification.NotificationChannelManager

class SafetyInspectionNotification(context: Context) : VehicleEventHandler(context) {
    override val tag: String = ("dranonia.notification.safetyinspection")
    override val eventType: DashboardEventType = (DashboardEventType.SAFETY)
    private val name: String = ("Safety Inspection")

    override val title: String
        get() = name

    override fun getChannelId(data: Vehicle?): String {
        // The channel id is derived per vehicle from the "safetyInspectionChannelId" base.
        return NotificationChannelManager.formatChannelId("safetyInspectionChannelId", data)
    }
}
