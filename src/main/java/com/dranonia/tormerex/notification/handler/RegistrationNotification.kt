/*
 * Registration reminders for a vehicle. All building comes from VehicleEventHandler, chosen by the
 * REG event type; this class supplies only the tag, title and channel.
 */
package com.dranonia.tormerex.notification.handler

import android.content.Context
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.notification.NotificationChannelManager

class RegistrationNotification(context: Context) : VehicleEventHandler(context) {
    override val tag: String = ("dranonia.notification.registration")
    override val eventType: DashboardEventType = (DashboardEventType.REG)
    private val name: String = ("Registration")

    override val title: String
        get() = name

    override fun getChannelId(data: Vehicle?): String {
        // The channel id is derived per vehicle from the "registrationChannelId" base.
        return NotificationChannelManager.formatChannelId("registrationChannelId", data)
    }
}
