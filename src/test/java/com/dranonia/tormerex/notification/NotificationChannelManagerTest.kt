/*
 * Checks NotificationChannelManager against the NotificationManager under Robolectric. After the
 * other channels are created and a car group is added by hand, deleting the car groups must leave
 * only the shared other group, with the miscellaneous channel still in it. A second test pins
 * formatChannelId: with a null vehicle the result is the bare channel prefix.
 */
package com.dranonia.tormerex.notification

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notifications post on per-car channel groups; the shared "other" group outlives the cars. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    @Test
    fun otherChannelIsSharedAndSurvivesDeletingTheCarGroups() {
        val channels = NotificationChannelManager(context)
        channels.createOtherChannels()
        // This group is created outside the manager, yet deleteVehicleChannelGroups must still
        // remove it, so deletion works from the groups present rather than from ones it made.
        notificationManager.createNotificationChannelGroup(NotificationChannelGroup("ChannelGroup42", "My car"))

        channels.deleteVehicleChannelGroups()

        assertEquals(listOf(NotificationChannelManager.OTHER_GROUP_ID), notificationManager.notificationChannelGroups.map { it.id })
        val misc = notificationManager.getNotificationChannel(NotificationChannelManager.MISCELLANEOUS_CHANNEL_ID)
        assertNotNull(misc)
        assertEquals(NotificationChannelManager.OTHER_GROUP_ID, misc.group)
    }

    @Test
    fun withoutACarTheChannelIdIsTheBarePrefix() {
        // With null for the vehicle, the constant comes back unchanged, with no suffix added.
        assertEquals("oilChangeChannelId", NotificationChannelManager.formatChannelId(NotificationChannelManager.OIL_CHANGE_CHANNEL_ID, null))
    }
}
