package com.contentsquare.android.sdk

/**
 * Looks up the named feature flag in the config. Returns null if the flag is not listed,
 * otherwise whether it is enabled and its minimum version is not above the SDK version.
 */
internal class FeatureFlagCheck(private val appModule: AppModule)
    : (AppRuleDefinition, String) -> Boolean? {

    override fun invoke(appRule: AppRuleDefinition, name: String): Boolean? {
        // If a name is listed twice, only the first match counts.
        val featureFlag = appRule.featureFlags.firstOrNull {
            it.name == name
        }
        // An unlisted flag yields null rather than false, so callers can tell absent from
        // disabled.
        return featureFlag?.let {
            val buildInformation = appModule.deviceInfo.buildInformation
            val minVersion = Version(it.minVersion)
            Version(buildInformation.sdkVersion) >= minVersion && it.enabled
        }
    }
}
