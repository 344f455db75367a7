package com.dranonia.tormerex.optimizely.variations

/**
 * Aliases here are capitalised and must keep that case to match.
 */
public enum class OilChangeLayoutVariationTypes(public val alias: String) {
    // ids and variation names from optimizely
    CONTROL("Control"),
    TREATMENT("Treatment"),
    DEFAULT("default")
}
