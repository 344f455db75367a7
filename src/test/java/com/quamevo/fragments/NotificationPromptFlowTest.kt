/*
 * Seeds a signed-in state, launches the garage MainActivity and idles the main looper so the
 * rationale dialog appears. Dismissing it with back makes the activity request POST_NOTIFICATIONS
 * with code 555. A denial fed back through onRequestPermissionsResult must leave
 * NotificationPromptPrefs reporting that no prompt is due.
 */
package com.quamevo.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.SignedIn
import com.quamevo.utils.NotificationPromptPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The signed-in garage shows the notification rationale; closing it asks for the permission; a denial starts the cooldown. */
@RunWith(RobolectricTestRunner::class)
class NotificationPromptFlowTest {

    @Test
    fun rationaleRequestsPermissionAndDenialStartsCooldown() {
        SignedIn.seed(ApplicationProvider.getApplicationContext())
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Assumes the rationale is the most recent dialog Robolectric recorded.
        val rationale = ShadowDialog.getLatestDialog()
        assertTrue(rationale.isShowing)
        rationale.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(garage).lastRequestedPermission
        // The denial below is sent back with this same request code.
        assertEquals(555, request.requestCode)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())

        // Robolectric only records the permission request and does not answer it, so the test
        // calls the result callback itself with PERMISSION_DENIED.
        garage.onRequestPermissionsResult(555, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(NotificationPromptPrefs(garage).shouldShowNotificationPrompt())
    }
}
