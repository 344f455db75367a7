/*
 * Reads the variation stored for "version_upgrade_aa" as a VersionUpgradeVariationTypes entry.
 */
package com.dranonia.tormerex.optimizely.experiments

import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.variations.VersionUpgradeVariationTypes

class VersionUpgradeExperiment(optimizelyManager: OptimizelyManager) : Experiment(optimizelyManager, "version_upgrade_aa") {

    val variation: VersionUpgradeVariationTypes
        get() = currentVariation()

    /**
     * Without a matching alias, including when no key is stored, the result is DEFAULT.
     */
    fun currentVariation(): VersionUpgradeVariationTypes = VersionUpgradeVariationTypes.entries.firstOrNull { it.alias == variationKey } ?: VersionUpgradeVariationTypes.DEFAULT
}
