/*
 * Lists the upgrade variations with their alias strings, plus a DEFAULT entry.
 */
package com.dranonia.tormerex.optimizely.variations

enum class VersionUpgradeVariationTypes(val alias: String) {
    UPGRADE_TREATMENT("upgrade_treatment"),
    UPGRADE_CONTROL("upgrade_control"),
    DEFAULT("default")
}
