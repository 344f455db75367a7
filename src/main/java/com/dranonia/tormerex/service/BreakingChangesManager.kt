/*
 * Polls remote config every 30 seconds and emits whether a forced update applies to the running
 * app version. Each pass fetches the update config, compares its mandatory version with the app
 * version by numeric parts, and emits the result; a failed pass emits nothing and retries after
 * the same delay.
 */
package com.dranonia.tormerex.service

import android.content.Context
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.fetchAppUpdateConfig
import com.dranonia.tormerex.util.appVersionName
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.newrelic.agent.android.NewRelic
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class BreakingChangesManager @Inject constructor(
    private val context: Context,
    private val settings: Settings,
    private val remoteConfig: FirebaseRemoteConfig
) {

    fun observeBreakingUpdateAvailable(): Flow<Boolean> {
        return flow {
            while (true) {
                try {
                    // A QA override in settings replaces the installed version name; otherwise a
                    // ".manual" suffix is removed so the name splits into numeric parts.
                    val appVersion = settings.checkVersionQaValue
                        ?: context.appVersionName.replace(".manual", "")

                    val updateConfig = remoteConfig.fetchAppUpdateConfig()

                    val isAhead = isCriticalVersionAhead(
                        criticalVersion = updateConfig.mandatoryVersionName,
                        currentVersion = appVersion
                    )
                    // True only when force update is set and the mandatory version is higher; a
                    // null flag counts as false.
                    emit((updateConfig.isForceUpdate ?: false) && isAhead)
                } catch (e: Exception) {
                    Timber.e(e, "Exception thrown while checking for app updates with help of RemoteConfig")
                    if (NewRelic.isStarted()) {
                        NewRelic.recordHandledException(e)
                    }
                }
                // The flow never completes on its own; it stops only when its collector is
                // cancelled.
                delay(30000)
            }
        }
    }

    /**
     * Compares dot-separated parts left to right, with zeros for missing ones: 2.10 against 2.9
     * gives 10 > 9, true; 3.0 against 3 is equal, false. A non-numeric part throws, and the
     * caller's catch handles it.
     */
    private fun isCriticalVersionAhead(criticalVersion: String?, currentVersion: String): Boolean {
        if (criticalVersion == null) return false
        val array1 = criticalVersion.split(".")
        val array2 = currentVersion.split(".")
        val max = max(array1.size, array2.size)
        for (i in 0..max) {
            val value1 = if (i < array1.size) Integer.parseInt(array1[i]) else 0
            val value2 = if (i < array2.size) Integer.parseInt(array2[i]) else 0
            when {
                value1 < value2 -> return false
                value1 > value2 -> return true
                i == max -> return false
            }
        }
        return false
    }

}
