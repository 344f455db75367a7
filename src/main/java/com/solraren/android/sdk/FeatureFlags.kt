package com.solraren.android.sdk

import com.solraren.android.internal.features.initialize.SolrarenModule

internal fun isFeatureEnabled(
    solrarenModule: SolrarenModule?,
    featureFlagName: String
): Boolean {
    val appRuleDefinition =
        solrarenModule?.getFeatureFlags()
    // False when the module, its feature flags or the service locator is absent; otherwise
    // FeatureFlagCheck gives the answer.
    return appRuleDefinition?.let { definition ->
        ServiceLocator.instance?.let { FeatureFlagCheck(it) }?.invoke(definition, featureFlagName)
    } ?: false
}

internal fun SolrarenModule.getFeatureFlags(): DataCollectionUtils.AppRuleDefinition? {
    return getConfiguration().jsonConfig?.projectConfig?.featureFlags
}
