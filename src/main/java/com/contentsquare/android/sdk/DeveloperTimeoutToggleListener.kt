/*
 * Acts as a Boolean callback that saves each toggle value under the developer session-timeout
 * preference key through the host's settings view model.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.preferences.PreferencesKey

internal class DeveloperTimeoutToggleListener(private val owner: SettingsFeatureHost) :
    (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        owner.settingsViewModel.preferencesStore.setPreferenceByKey(
            PreferencesKey.DEVELOPER_SESSION_TIMEOUT_TO_0,
            enabled,
        )
    }
}
