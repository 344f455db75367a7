/*
 * Chooses a preference state rule by priority with orElse: the preference rule or else the device
 * rule, and that result or else the fallback rule, with NoStateRule when nothing applies. Both
 * methods rebuild the same chain on every call.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.preferences.PreferencesStore

internal class PreferenceStateResolver(
    private val preferencesStore: PreferencesStore,
    private val deviceInfo: DeviceInfo
) : PreferenceStateSource {

    override fun resolveLevel(): Int {
        val launchedRule = PreferenceStateRule(preferencesStore) orElse DevicePreferenceStateRule(preferencesStore, deviceInfo)
        val fallbackRule = FallbackPreferenceStateRule(preferencesStore)

        // The fallback rule is consulted only when the result of the first orElse is not
        // applicable.
        return (launchedRule orElse fallbackRule).level()
    }

    override fun isEnabled(): Boolean {
        val launchedRule = PreferenceStateRule(preferencesStore) orElse DevicePreferenceStateRule(preferencesStore, deviceInfo)
        val fallbackRule = FallbackPreferenceStateRule(preferencesStore)

        // Enabled whenever the chain picks any rule other than NoStateRule.
        return (launchedRule orElse fallbackRule) != NoStateRule
    }

    // Takes the first applicable rule, or NoStateRule when neither applies.
    private infix fun StateRule.orElse(other: StateRule): StateRule =
        if (isApplicable()) this else if (other.isApplicable()) other else NoStateRule
}
