/*
 * Reads the variation stored for "glovebox_to_settings" as a GloveboxToSettingsVariationTypes
 * entry.
 */
package com.dranonia.tormerex.optimizely.experiments

import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.variations.GloveboxToSettingsVariationTypes

class GloveboxToSettingsExperiment(optimizelyManager: OptimizelyManager) : Experiment(optimizelyManager, "glovebox_to_settings") {

    val variation: GloveboxToSettingsVariationTypes
        get() = currentVariation()

    /**
     * The first entry whose alias equals the stored key, else DEFAULT, looked up again on each
     * read.
     */
    fun currentVariation(): GloveboxToSettingsVariationTypes = GloveboxToSettingsVariationTypes.entries.firstOrNull { it.alias == variationKey } ?: GloveboxToSettingsVariationTypes.DEFAULT
}
