/*
 * Passes a RemoteMessage straight to DranoniaPushListenerService.onMessageReceived and reads the
 * posted notifications from the shadowed NotificationManager. With a seeded sign-in and vehicle 42
 * stored locally, the push body must appear as the notification text. With no sign-in, nothing is
 * posted. Each test has a 30-second timeout, so a handler that blocks fails the test instead of
 * hanging it.
 */
package com.dranonia.tormerex.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentValues
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.SignedIn
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push for a car of the signed-in account is shown as a notification; signed out it is dropped. */
@RunWith(RobolectricTestRunner::class)
class PushListenerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun push() = RemoteMessage(Bundle().apply {
        // Every value is a string, since RemoteMessage data is a map of strings; itbl carries its
        // tracking JSON as text.
        putString("vehicleId", "42"); putString("oneAccountId", "one-1001"); putString("title", "Oil change due")
        putString("body", "Book it now"); putString("type", "dashboard")
        putString("itbl", "{\"templateId\":7,\"messageId\":\"m-9\"}"); putString("etId", "11")
    })

    private fun receive() {
        Robolectric.buildService(DranoniaPushListenerService::class.java).create().get().onMessageReceived(push())
        // Idling the main looper lets the work the service posts finish before the notifications
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test(timeout = 30000)
    fun pushForTheAccountsCarIsShownEvenIfTheRefreshFails() {
        SignedIn.seed(app)
        // Row id 42 matches the push's vehicleId, so the push refers to a car stored on the
        // device.
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, ContentValues().apply {
            put("_id", 42L); put("vin", "1HGCM82633A004352"); put("make", "Honda"); put("model", "Accord"); put("year", "2003")
        })

        receive()

        val shown = notifications.allNotifications.single()
        assertEquals("Book it now", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test(timeout = 30000)
    fun pushIsDroppedWhenSignedOut() {
        // Nothing is seeded here, so the service runs with no signed-in account.
        receive()

        assertEquals(0, notifications.allNotifications.size)
    }
}
