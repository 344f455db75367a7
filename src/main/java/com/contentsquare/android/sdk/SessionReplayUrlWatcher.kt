/*
 * Text watcher that forwards edits of a text field to the settings view model as the session
 * replay URL.
 */
package com.contentsquare.android.sdk

import android.text.Editable
import android.text.TextWatcher
import com.contentsquare.android.common.features.preferences.PreferencesKey

internal class SessionReplayUrlWatcher(private val settingsHolder: SettingsHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every change, so each intermediate value is sent; Kotlin turns a null text into
        // the string "null".
        settingsHolder.settingsViewModel.updateSessionReplayUrl(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {}
}
