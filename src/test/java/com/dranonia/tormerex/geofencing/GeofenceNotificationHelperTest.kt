/*
 * Checks under Robolectric that GeofenceNotificationHelper posts its shop alert on a fixed channel
 * id, that a second post takes the place of the first instead of adding another, and that the
 * static cancel removes it. Both posts and the cancel go through the one NotificationManager whose
 * shadow is read afterwards.
 */
package com.dranonia.tormerex.geofencing

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop alert is posted on the geofencing channel, one at a time, and can be taken back. */
@RunWith(RobolectricTestRunner::class)
class GeofenceNotificationHelperTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun alertIsPostedOnItsChannelAndReplacesThePreviousOne() {
        val helper = GeofenceNotificationHelper(context)
        helper.showNotification("Coupon nearby", "First shop", Intent(Intent.ACTION_VIEW))
        // The second call must replace the first, so only the later text survives in the shadow's
        // list.
        helper.showNotification("Coupon nearby", "Second shop", Intent(Intent.ACTION_VIEW))

        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        // The channel id is compared as an exact string, so renaming the channel changes what this
        // check expects.
        assertEquals("com.dranonia.tormerex.geofencing channel_GeoFencing", posted[0].channelId)
        assertEquals("Second shop", posted[0].extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // cancelNotification is called on the companion with only a context, so it must find the
        // alert without the helper instance that posted it.
        GeofenceNotificationHelper.cancelNotification(context)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
