/*
 * Function object that writes the given millisecond limit to the preferences store under the
 * developer session replay maximum UI-thread usage key.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.preferences.PreferencesKey

internal class SetMaxUsageOnUiThreadLambda(
    private val settingsHolder: SettingsHolder,
) : (Int) -> Unit {
    override fun invoke(maxUsageOnUiThreadInMs: Int) {
        settingsHolder.settingsViewModel.preferencesStore.set(
            PreferencesKey.DEVELOPER_SESSION_REPLAY_MAXIMUM_USAGE_ON_UI_THREAD_IN_MILLI_SEC,
            maxUsageOnUiThreadInMs,
        )
    }
}
