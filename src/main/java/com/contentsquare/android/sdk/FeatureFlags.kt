/*
 * Checks a named feature flag against the flags in the module's project configuration, using a
 * FeatureFlagCheck built from the ServiceLocator.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.internal.features.initialize.ContentsquareModule

internal fun isFeatureEnabled(
    contentsquareModule: ContentsquareModule?,
    featureFlagName: String
): Boolean {
    val appRuleDefinition =
        contentsquareModule?.getFeatureFlags()
    // A missing module, configuration, flag set or ServiceLocator gives false.
    return appRuleDefinition?.let { definition ->
        ServiceLocator.instance?.let { FeatureFlagCheck(it) }?.invoke(definition, featureFlagName)
    } ?: false
}

internal fun ContentsquareModule.getFeatureFlags(): DataCollectionUtils.AppRuleDefinition? {
    return getConfiguration().jsonConfig?.projectConfig?.featureFlags
}
