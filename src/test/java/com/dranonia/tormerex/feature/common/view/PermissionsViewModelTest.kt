/*
 * Checks PermissionsViewModel on a bare ComponentActivity, with the camera permission granted
 * through Robolectric's application shadow. Each test attaches an activity, collects the view
 * model's results flow on an unconfined coroutine, asks for SCAN_VIN and drains the main looper.
 * It then expects exactly one granted result and no prompt. The second test first attaches and
 * clears another activity, as a recreation would.
 */
package com.dranonia.tormerex.feature.common.view

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import com.dranonia.tormerex.util.PermissionRequest
import com.dranonia.tormerex.util.PermissionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A user screen's permission request is answered at once when the permission is held. */
@RunWith(RobolectricTestRunner::class)
class PermissionsViewModelTest {

    @Test
    fun grantedPermissionIsReportedWithoutPrompt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val viewModel = PermissionsViewModel()
        viewModel.attachActivity(activity)

        val results = mutableListOf<PermissionResult>()
        // Dispatchers.Unconfined starts the collection at once on this thread, so the collector is
        // subscribed before the request is made; cancelling it after the looper drains limits
        // results to what arrived by then.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.results.collect { results.add(it) } }
        viewModel.requestPermission(PermissionRequest.SCAN_VIN)
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()

        // single() also fails if the request produced more than one result, or none.
        assertEquals(PermissionRequest.SCAN_VIN, results.single().permissionRequest)
        assertTrue(results.single().isGranted)
    }

    /** After recreation (its old activity cleared at destroy) the kept view model answers the new activity. */
    @Test
    fun recreatedActivityIsAnswered() {
        val viewModel = PermissionsViewModel()
        viewModel.attachActivity(Robolectric.buildActivity(ComponentActivity::class.java).create().get())
        // The grant is made only after the first activity is cleared, and the request must then be
        // answered through the activity attached next.
        viewModel.clearActivity()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        viewModel.attachActivity(activity)

        val results = mutableListOf<PermissionResult>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.results.collect { results.add(it) } }
        viewModel.requestPermission(PermissionRequest.SCAN_VIN)
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()

        assertTrue(results.single().isGranted)
    }
}
