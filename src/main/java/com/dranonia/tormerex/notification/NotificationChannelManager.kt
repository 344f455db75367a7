/*
 * Builds and removes Android notification channel groups and channels: one group per vehicle, plus
 * a shared "other" group that holds a single miscellaneous channel. createVehicleChannelGroup
 * registers a vehicle's group and then hands its ID to createVehicleChannels. That method turns
 * each dashboard event into a channel through createEventChannel, adds four fixed channels through
 * createChannel, and registers them all in one batch. Channel IDs are a type prefix followed by
 * the vehicle id, and group IDs come only from the vehicle id, so a given vehicle always maps to
 * the same IDs. Every call goes through the NotificationManager fetched once at construction.
 */
package com.dranonia.tormerex.notification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper


import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.DashboardEventFull
import com.dranonia.entities.common.FullVehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R

class NotificationChannelManager(
    base: Context
) : ContextWrapper(base) {
    /**
     * Resolved through the wrapped base context when the object is built, then reused by every
     * create and delete call.
     */
    private val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The group is registered first, and its ID is then passed on so that every channel built for
     * this vehicle names it. Calling this again for the same vehicle produces the same group and
     * channel IDs.
     */
    fun createVehicleChannelGroup(fullVehicle: FullVehicle) {
        val vehicle = fullVehicle.vehicle
        // For a vehicle with id 42 this gives "ChannelGroup42", the same value
        // deleteVehicleChannelGroup(42) computes.
        val groupId = formatGroupName(vehicle.id())
        // The nickname is used when it is set; otherwise the base title is used.
        val vehicleTitle = if (!vehicle.nickname().isNullOrEmpty()) vehicle.nickname() else vehicle.baseTitle

        notificationManager.createNotificationChannelGroup(
            NotificationChannelGroup(groupId, vehicleTitle)
        )
        createVehicleChannels(fullVehicle, groupId)
    }

    fun createOtherChannels() {
        val otherChannelGroup = NotificationChannelGroup(
            NotificationChannelManager.OTHER_GROUP_ID,
            getString(R.string.notification_channel_group_other_name)
        )
        // A null vehicle makes formatChannelId return the bare prefix "miscellaneousChannelId".
        // This is distinct from the per-vehicle "miscellaneousChannelId42" that createEventChannel
        // can produce for the same prefix.
        val miscellaneousChannel = createChannel(
            vehicle = null,
            NotificationChannelManager.OTHER_GROUP_ID,
            NotificationChannelManager.MISCELLANEOUS_CHANNEL_ID,
            getString(R.string.notification_channel_misc_name),
            getString(R.string.notification_channel_misc_desc)
        )

        notificationManager.createNotificationChannelGroup(otherChannelGroup)
        notificationManager.createNotificationChannel(miscellaneousChannel)
    }

    /**
     * Warranty and new-tires-mounted events get no channel. A null event list only skips the event
     * channels; the four fixed channels are still built. The vehicle must be non-null whenever
     * there is at least one remaining event, because of the !! below.
     */
    fun createVehicleChannels(fullVehicle: FullVehicle, groupId: String) {
        val vehicle = fullVehicle.vehicle
        val channels = ArrayList<NotificationChannel>()

        fullVehicle.dashboardEvents?.filterNot { eventFull ->
            eventFull.event.type().isWarranty || eventFull.event.type().isNewTiresMounted
        }?.forEach { dashboardEventFull: DashboardEventFull ->
            channels.add(createEventChannel(dashboardEventFull.event, vehicle!!, groupId))
        }

        val openRecallsChannel = createChannel(
            vehicle,
            groupId,
            NotificationChannelManager.OPEN_RECALLS_CHANNEL_ID,
            getString(R.string.notification_channel_open_recalls_name)
        )

        val majorServiceChannel = createChannel(
            vehicle,
            groupId,
            NotificationChannelManager.MAJOR_SERVICE_CHANNEL_ID,
            getString(R.string.notification_channel_major_service_name)
        )

        val carCaresChannel = createChannel(
            vehicle,
            groupId,
            NotificationChannelManager.CAR_CARES_CHANNEL_ID,
            getString(R.string.notification_channel_general_events_name),
            getString(R.string.notification_channel_general_events_desc)
        )

        val dashboardChannel = createChannel(
            vehicle,
            groupId,
            NotificationChannelManager.DASHBOARD_CHANNEL_ID,
            getString(R.string.notification_channel_dashbard)
        )

        // A MAJOR_SERVICE event maps to the same prefix as this fixed channel, so both entries
        // carry one ID and the vehicle ends up with a single major service channel.
        channels.add(openRecallsChannel)
        channels.add(majorServiceChannel)
        channels.add(carCaresChannel)
        channels.add(dashboardChannel)

        // All channels go to the system in one batch. Re-creating a channel ID that already exists
        // does not reset the importance a user has changed.
        notificationManager.createNotificationChannels(channels)
    }

    /**
     * Deletes every group except the shared "other" group, which keeps the miscellaneous channel
     * alive. Deleting a group also deletes the channels inside it.
     */
    fun deleteVehicleChannelGroups() {
        notificationManager.notificationChannelGroups
            .filterNot { it.id == NotificationChannelManager.OTHER_GROUP_ID }
            .forEach {
                notificationManager.deleteNotificationChannelGroup(it.id)
            }
    }

    fun deleteVehicleChannelGroup(vehicleId: Long) {
        // Rebuilds the ID with the same formatGroupName used at creation, so it matches only if
        // the vehicle id is the same.
        notificationManager.deleteNotificationChannelGroup(formatGroupName(vehicleId))
    }

    /**
     * Picks a channel prefix from the event type. Types not listed here share the miscellaneous
     * prefix but stay in the vehicle's group with its id appended. For example, OIL on vehicle 7
     * gives "oilChangeChannelId7". The visible name comes from the event's own type label.
     */
    fun createEventChannel(
        dashboardEvent: DashboardEvent,
        vehicle: Vehicle,
        groupId: String
    ): NotificationChannel {
        val channelId: String = when (dashboardEvent.type()) {
            DashboardEventType.OIL -> NotificationChannelManager.OIL_CHANGE_CHANNEL_ID
            DashboardEventType.BRAKE -> NotificationChannelManager.BRAKES_CHANNEL_ID
            DashboardEventType.TIR -> NotificationChannelManager.TIRE_ROTATION_CHANNEL_ID
            DashboardEventType.REG -> NotificationChannelManager.REGISTRATION_CHANNEL_ID
            DashboardEventType.SAFETY -> NotificationChannelManager.SAFETY_INSPECTION_CHANNEL_ID
            DashboardEventType.EMISSION -> NotificationChannelManager.EMISSION_INSPECTION_CHANNEL_ID
            DashboardEventType.RECALL -> NotificationChannelManager.RECALL_CHANNEL_ID
            DashboardEventType.MAJOR_SERVICE -> NotificationChannelManager.MAJOR_SERVICE_CHANNEL_ID
            else -> NotificationChannelManager.MISCELLANEOUS_CHANNEL_ID
        }
        val displayName = dashboardEvent.getTypeLabel(baseContext)
        return createChannel(vehicle, groupId, channelId, displayName)
    }

    /**
     * Every channel is created at IMPORTANCE_DEFAULT, and its description stays null when none is
     * given. The DND check compares the prefix, not the full ID, so every vehicle's open recalls
     * channel gets the bypass flag.
     */
    private fun createChannel(
        vehicle: Vehicle?,
        groupId: String,
        channelType: String,
        name: String,
        channelDescription: String? = null
    ): NotificationChannel {
        val channelId = formatChannelId(channelType, vehicle)
        val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = channelDescription
        channel.group = groupId

        if (channelType == NotificationChannelManager.OPEN_RECALLS_CHANNEL_ID) {
            channel.setBypassDnd(true)
        }
        return channel
    }

    companion object {
        const val SAFETY_INSPECTION_CHANNEL_ID = "safetyInspectionChannelId"
        const val EMISSION_INSPECTION_CHANNEL_ID = "emissionInspectionChannelId"
        const val MAJOR_SERVICE_CHANNEL_ID = "majorServiceChannelId"
        const val TIRE_ROTATION_CHANNEL_ID = "tireRotationChannelId"
        const val OIL_CHANGE_CHANNEL_ID = "oilChangeChannelId"
        const val BRAKES_CHANNEL_ID = "brakesChannelId"
        const val RECALL_CHANNEL_ID = "recallChannelId"
        const val REGISTRATION_CHANNEL_ID = "registrationChannelId"
        const val MISCELLANEOUS_CHANNEL_ID = "miscellaneousChannelId"
        const val OPEN_RECALLS_CHANNEL_ID = "openRecallsChannelId"
        const val CAR_CARES_CHANNEL_ID = "generalEventsChannelId"
        const val DASHBOARD_CHANNEL_ID = "dashboardChannelId"
        const val OTHER_GROUP_ID = "otherGroupId"

        /**
         * The prefix and the id are joined with no separator, so "recallChannelId" with vehicle 12
         * becomes "recallChannelId12". A null vehicle yields just the prefix. The function is
         * public, so callers can rebuild the ID a channel was registered under.
         */
        fun formatChannelId(channelPrefix: String, vehicle: Vehicle?): String =
            channelPrefix + (vehicle?.id() ?: "")

        private fun formatGroupName(vehicleId: Long): String = "ChannelGroup$vehicleId"
    }
}
