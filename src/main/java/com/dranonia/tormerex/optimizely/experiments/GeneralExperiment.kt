/*
 * Reads the variation stored under the experiment key "cost_estimate" as a GeneralVariationTypes
 * entry.
 */
package com.dranonia.tormerex.optimizely.experiments

import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.variations.GeneralVariationTypes

class GeneralExperiment(optimizelyManager: OptimizelyManager) : Experiment(optimizelyManager, "cost_estimate") {

    val variation: GeneralVariationTypes
        get() = currentVariation()

    /**
     * A null or unmatched variation key falls back to DEFAULT; nothing is cached.
     */
    fun currentVariation(): GeneralVariationTypes = GeneralVariationTypes.entries.firstOrNull { it.alias == variationKey } ?: GeneralVariationTypes.DEFAULT
}
