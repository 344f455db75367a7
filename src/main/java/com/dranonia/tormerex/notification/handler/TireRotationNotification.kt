/*
 * Tire-rotation reminders for a vehicle. VehicleEventHandler builds them by the TIR event type;
 * this class adds only the tag, title and channel.
 */
package com.dranonia.tormerex.notification.handler

import android.content.Context
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.notification.NotificationChannelManager

class TireRotationNotification(context: Context) : VehicleEventHandler(context) {
    override val tag: String = ("dranonia.notification.tirerotation")
    override val eventType: DashboardEventType = (DashboardEventType.TIR)
    private val name: String = ("Tire Rotation")

    override val title: String
        get() = name

    /**
     * The channel id is derived per vehicle from the "tireRotationChannelId" base.
     */
    override fun getChannelId(data: Vehicle?): String {
        return NotificationChannelManager.formatChannelId("tireRotationChannelId", data)
    }
}
