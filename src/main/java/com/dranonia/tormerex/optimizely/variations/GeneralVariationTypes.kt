package com.dranonia.tormerex.optimizely.variations

/**
 * Aliases must match the variation names exactly, including case.
 */
public enum class GeneralVariationTypes(public val alias: String) {
    // ids and variation names from optimizely
    VARIATION_1("variation_1"),
    VARIATION_2("variation_2"),
    VARIATION_3("variation_3"),
    DEFAULT("default")
}
