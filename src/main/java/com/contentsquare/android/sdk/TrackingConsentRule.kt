/*
 * Decides whether tracking is allowed. It is allowed only when the telemetry feature flag is on,
 * the forget-me preference is off and the data-collection opt-out is off. The rule's priority is
 * fixed at 5.
 */
package com.contentsquare.android.sdk

import android.app.Application
import com.contentsquare.android.common.features.preferences.PreferencesKey
import com.contentsquare.android.common.features.preferences.PreferencesStore
import com.contentsquare.android.internal.features.initialize.ContentsquareModule

internal class TrackingConsentRule(
    private val application: Application,
    private val preferences: PreferencesStore,
    private val configStore: ConfigStore,
) : ConsentRule {

    /**
     * All inputs are read again on each call, so changes to them apply without rebuilding the
     * rule.
     */
    override fun isTrackingAllowed(): Boolean {
        val module = ContentsquareModule
            .getInstance(application.applicationContext)
        val featureFlags = FeatureFlags
            .getFeatureFlags(
                contentsquareModule = module,
            )
        val isFeatureEnabled = ServiceLocator.getInstance(application).featureFlagChecker()
        // When no feature flags are available, the flag counts as disabled and tracking is
        // refused.
        val featureFlag = featureFlags?.let { isFeatureEnabled(it, "telemetry") } ?: false
        val forgetMe = preferences.getBoolean(PreferencesKey.FORGET_ME, false)
        val optOut = configStore.getBoolean("optout_data_collection", false)
        // Example: flag on, forget-me false and opt-out true give false.
        return featureFlag && !forgetMe && !optOut
    }

    override fun getPriority() = 5
}
