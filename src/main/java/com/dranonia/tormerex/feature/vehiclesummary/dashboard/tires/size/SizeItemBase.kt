package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

/**
 * Sealed, so its only subtypes are SizeItem, SizeItemValue and TireSizeHeaderItem in this package.
 */
sealed class SizeItemBase

/** A section title between the size rows. */
data class TireSizeHeaderItem(val text: String) : SizeItemBase()
