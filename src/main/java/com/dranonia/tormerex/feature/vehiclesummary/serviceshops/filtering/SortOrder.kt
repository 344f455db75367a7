/*
 * A closed set of shop list sort orders; Filters starts with Default.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering

sealed class SortOrder {
    object Default : SortOrder()

    object Favorites : SortOrder()
    object Rating : SortOrder()
}
