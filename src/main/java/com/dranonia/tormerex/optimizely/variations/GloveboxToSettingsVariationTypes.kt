package com.dranonia.tormerex.optimizely.variations

/**
 * Aliases must match the variation names exactly, including case.
 */
public enum class GloveboxToSettingsVariationTypes(public val alias: String) {
    // ids and variation names from optimizely
    CONTROL("control"),
    GLOVEBOX("glovebox"),
    SETTINGS("settings"),
    DEFAULT("default")
}
