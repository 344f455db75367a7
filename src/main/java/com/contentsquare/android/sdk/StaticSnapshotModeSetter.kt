/*
 * Callback that saves a new value as the static snapshot mode flag in the settings preferences
 * store.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.preferences.PreferencesKey

internal class StaticSnapshotModeSetter(
    private val settingsHost: SettingsFeatureHost,
) : Function1<Any, Unit> {
    override fun invoke(newValue: Any) {
        // The cast throws if the value passed in is not a Boolean.
        settingsHost.settingsViewModel.preferencesStore.putBoolean(
            PreferencesKey.CLIENT_MODE_STATIC_SNAPSHOT_MODE,
            newValue as Boolean,
        )
    }
}
