/*
 * Reads the variation stored for "oil_change_layout" as an OilChangeLayoutVariationTypes entry.
 */
package com.dranonia.tormerex.optimizely.experiments

import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.variations.OilChangeLayoutVariationTypes

class OilChangeLayoutExperiment(optimizelyManager: OptimizelyManager) : Experiment(optimizelyManager, "oil_change_layout") {

    val variation: OilChangeLayoutVariationTypes
        get() = currentVariation()

    /**
     * The stored key is matched against each alias on every call; no forced variation means
     * DEFAULT.
     */
    fun currentVariation(): OilChangeLayoutVariationTypes = OilChangeLayoutVariationTypes.entries.firstOrNull { it.alias == variationKey } ?: OilChangeLayoutVariationTypes.DEFAULT
}
