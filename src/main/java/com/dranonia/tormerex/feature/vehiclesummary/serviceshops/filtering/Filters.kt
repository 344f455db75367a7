/*
 * Holds the shop search filter choices. The defaults are the Default sort, a 50-mile radius, all
 * toggles off and empty selection maps. getCountChangedFilters compares against the shared DEFAULT
 * instance to count how many choices have been changed.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering

data class Filters(
    val sortBy: SortOrder = SortOrder.Default,
    val distance: SearchRadius = SearchRadius.Miles50,
    val openNow: Boolean = false,
    val appointmentOnline: Boolean = false,
    val couponsAvailable: Boolean = false,
    val services: LinkedHashMap<Int, String> = LinkedHashMap(),
    val makes: LinkedHashMap<Int, String> = LinkedHashMap(),
    val amenities: LinkedHashMap<Int, String> = LinkedHashMap(),
    val ratings: LinkedHashMap<Int, String> = LinkedHashMap()
) {
    companion object {
        val DEFAULT: Filters = Filters()

        fun getDefault() = DEFAULT
    }

    /**
     * Each scalar that differs from the default adds one, and each map entry adds one: Rating
     * sort, openNow and two services give 4.
     */
    fun getCountChangedFilters(): Int {
        val default = getDefault()
        var count = 0
        if (sortBy != default.sortBy)
            count++
        if (distance != default.distance)
            count++
        if (openNow != default.openNow)
            count++
        if (appointmentOnline != default.appointmentOnline)
            count++
        if (couponsAvailable != default.couponsAvailable)
            count++
        count += services.size
        count += makes.size
        count += amenities.size
        count += ratings.size

        return count
    }


}
