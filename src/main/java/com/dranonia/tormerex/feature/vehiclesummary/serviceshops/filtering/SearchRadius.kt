/*
 * A fixed set of search radii, each carrying its distance in miles.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering

sealed class SearchRadius(val miles: Int) {
    object Miles5 : SearchRadius(5)
    object Miles10 : SearchRadius(10)
    object Miles25 : SearchRadius(25)
    object Miles50 : SearchRadius(50)
}
