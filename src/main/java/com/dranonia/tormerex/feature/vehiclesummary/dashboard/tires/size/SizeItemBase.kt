package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

/**
 * Sealed, so its only subtypes are SizeItem and SizeItemValue in this package.
 */
sealed class SizeItemBase
