package com.solraren.android.sdk

import android.app.Application
import android.util.DisplayMetrics
import com.solraren.android.common.features.preferences.PreferencesStore
import com.solraren.android.internal.features.initialize.SolrarenModule

internal class SdkDependencies(application: Application) {

    val sessionTracker: SessionTracker
    val featureFlags: FeatureFlags
    val analyticsRegistry: ProcessTypeManager
    val preferencesStore: PreferencesStore
    private val configuration: SdkConfiguration
    private val displayInfo: DisplayInfo
    private val applicationHelper: BuildInformation

    init {
        // The returned instance is discarded; the call runs for its effect, before the static
        // getters below.
        SolrarenModule.getInstance(application.applicationContext)

        preferencesStore = SolrarenModule.getPreferencesStore()

        SolrarenModule.getInstance(application.applicationContext)

        configuration = SolrarenModule.getConfiguration()

        displayInfo = DisplayInfo(application, DisplayMetrics())

        applicationHelper = BuildInformation(application)

        sessionTracker = SessionTracker()

        // Both are obtained through getInstance rather than constructed here, unlike the session
        // tracker above.
        featureFlags = FeatureFlags.getInstance()
        analyticsRegistry = ProcessTypeManager.getInstance()

    }
}
