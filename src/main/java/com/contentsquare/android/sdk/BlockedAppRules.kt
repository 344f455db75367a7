package com.contentsquare.android.sdk

import com.contentsquare.android.sdk.RemoteConfig.BlockedAppsConfig

private fun BlockedAppsConfig.containsApp(buildInformation: BuildInformation): Boolean {
    // Exact, case-sensitive match against the package name, with no prefix or pattern matching.
    for (app in apps) {
        if (app == buildInformation.packageName) {
            return true
        }
    }
    return false
}

/**
 *  If the app is on the blocked apps list, recording will be stopped.
 */
internal fun RuleResult.applyBlockedAppRule(
    sdkConfiguration: SdkConfiguration,
    buildInformation: BuildInformation
): RuleResult =
    evaluate("BlockedAppRule") {
        // A null anywhere in this chain falls back to false: with no settings or list, no app
        // is blocked.
        val canEvaluate =
            sdkConfiguration.appRuleSettings
                ?.container
                ?.definition
                ?.blockedApps
                ?.containsApp(buildInformation)
                ?: false
        if (canEvaluate) {
            RuleResult.PROPAGATE_STOP
        } else {
            RuleResult.EVALUATE
        }
    }
