/*
 * Gathers the SDK's collaborators during construction. The module is set up from the application
 * context before its preferences store and configuration are read. Display, build and session
 * helpers are then created, and the feature-flag and process-type singletons are fetched.
 */
package com.contentsquare.android.sdk

import android.app.Application
import android.util.DisplayMetrics
import com.contentsquare.android.common.features.preferences.PreferencesStore
import com.contentsquare.android.internal.features.initialize.ContentsquareModule

internal class SdkDependencies(application: Application) {

    val sessionTracker: SessionTracker
    val featureFlags: FeatureFlags
    val analyticsRegistry: ProcessTypeManager
    val preferencesStore: PreferencesStore
    private val configuration: SdkConfiguration
    private val displayInfo: DisplayInfo
    private val applicationHelper: BuildInformation

    init {
        // Runs before the static getters below, which read the preferences store and configuration
        // from the module.
        ContentsquareModule.getInstance(application.applicationContext)

        preferencesStore = ContentsquareModule.getPreferencesStore()

        ContentsquareModule.getInstance(application.applicationContext)

        configuration = ContentsquareModule.getConfiguration()

        displayInfo = DisplayInfo(application, DisplayMetrics())

        applicationHelper = BuildInformation(application)

        sessionTracker = SessionTracker()

        featureFlags = FeatureFlags.getInstance()
        analyticsRegistry = ProcessTypeManager.getInstance()

    }
}
