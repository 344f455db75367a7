/*
 * A callable that stores each image quality value it receives in the preferences store, under the
 * developer session replay image quality key.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.preferences.PreferencesKey

internal class ImageQualityListener(private val settingsHolder: SettingsHolder) : (Int) -> Unit {

    override fun invoke(imageQualityValue: Int) {
        settingsHolder.settingsViewModel.preferencesStore.putInt(
            PreferencesKey.DEVELOPER_SESSION_REPLAY_IMAGE_QUALITY_VALUE,
            imageQualityValue
        )
    }
}
