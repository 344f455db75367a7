/*
 * Saves the session replay on/off Boolean it is called with into the preferences store, which it
 * reaches through the host's settings view model.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.preferences.PreferencesKey

internal class SessionReplayToggle(private val host: SettingsFeatureHost) :
    (Boolean) -> Unit {
    /**
     * Stores the choice under LOCAL_SESSION_REPLAY_MODE and changes nothing else here.
     */
    override fun invoke(enabled: Boolean) {
        // The store is looked up again on each call, so the value goes to whatever view model the
        // host holds at that moment.
        val preferencesStore = host.settingsViewModel.preferencesStore
        preferencesStore.putBoolean(
            PreferencesKey.LOCAL_SESSION_REPLAY_MODE,
            enabled
        )
    }
}
