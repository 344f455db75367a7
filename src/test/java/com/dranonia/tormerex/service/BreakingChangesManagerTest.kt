/*
 * Checks that BreakingChangesManager's update flow reports a forced update only when the remote
 * flag is set and the mandatory version is newer than the installed one. firstCheck sets the
 * installed version through Settings and loads the update rule as a remote-config default. It then
 * collects the flow on an IO coroutine and keeps the main looper turning until the first value
 * arrives, then cancels the collection.
 */
package com.dranonia.tormerex.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.util.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remote-config force flag with a newer mandatory version blocks the app. */
@RunWith(RobolectricTestRunner::class)
class BreakingChangesManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The first answer of the update check, with [installed] as the app's version. */
    private fun firstCheck(forceUpdate: Boolean, mandatory: String, installed: String): Boolean {
        // checkVersionQaValue supplies the installed version that the manager compares with the
        // mandatory one.
        val settings = Settings(context).apply { checkVersionQaValue = installed }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(
            mapOf("android_app_update" to """{"isForceUpdate":$forceUpdate,"mandatoryVersionName":"$mandatory"}""")
        )
        val answer = CompletableDeferred<Boolean>()
        val job = CoroutineScope(Dispatchers.IO).launch {
            // complete takes only the first value and ignores later ones, so firstCheck returns
            // the first answer alone.
            BreakingChangesManager(context, settings, remoteConfig).observeBreakingUpdateAvailable().collect { answer.complete(it) }
        }
        // The config is read in a listener on the main looper.
        idleUntil { answer.isCompleted }
        // Cancelling ends the collection, which would otherwise go on after the answer is taken.
        job.cancel()
        return answer.getCompleted()
    }

    @Test
    fun newerMandatoryVersionForcesTheUpdate() {
        // 5.10 must count as newer than 5.9.1, so versions are compared part by part as numbers,
        // not as text.
        assertTrue(firstCheck(forceUpdate = true, mandatory = "5.10", installed = "5.9.1"))
    }

    @Test
    fun sameVersionOrNoForceFlagLetsTheAppRun() {
        // 5.9 and 5.9.0 must count as equal, so a missing part reads as zero.
        assertFalse(firstCheck(forceUpdate = true, mandatory = "5.9", installed = "5.9.0"))
        assertFalse(firstCheck(forceUpdate = false, mandatory = "6.0", installed = "5.9.1"))
    }
}
