package com.dranonia.tormerex.optimizely.experiments

import com.dranonia.tormerex.optimizely.OptimizelyManager

/** One Optimizely experiment; each subclass maps the variation key to its own variation types. */
abstract class Experiment(protected val optimizelyManager: OptimizelyManager, val experimentKey: String) {

    protected val variationKey: String?
        get() = optimizelyManager.getVariation(experimentKey)

    /** Forces the variation with this alias for the user; null goes back to the default. */
    fun overrideVariation(variationAlias: String?) = optimizelyManager.setForcedVariation(experimentKey, variationAlias)
}
