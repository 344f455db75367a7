/*
 * One list row: a tire size category and its chosen value.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

data class SizeItem(val tireSizeItem: TireSizeScreenType, val value: String) : SizeItemBase()
