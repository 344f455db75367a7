/*
 * Applies an on/off choice by setting analyticsRegistry.enabled on the settings view model, then
 * showing or hiding the container through ThreadPoolHolder, so the flag changes before the
 * container does.
 */
package com.contentsquare.android.sdk

import android.widget.LinearLayout

internal class SessionReplayVisibility(
    private val settingsHost: SettingsPanelHost,
    private val container: LinearLayout
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        val analyticsRegistry = settingsHost.settingsViewModel.analyticsRegistry
        analyticsRegistry.enabled = enabled

        if (enabled) {
            ThreadPoolHolder.show(container)
        } else {
            ThreadPoolHolder.hide(container)
        }
    }
}
