/*
 * Mutable distance, distanceKm and months values; each defaults to 0, which
 * getRecommendedIntervalDescription treats as unset.
 */
package com.dranonia.CarCareNetwork.api.receive

class DashboardMilesAndMonthsData {
    var distance: Int = 0
    var distanceKm: Int = 0
    var months: Int = 0

    override fun toString(): String {
        return "DashboardMilesAndMonthsData{" +
                "distance=" + distance +
                ", distanceKm=" + distanceKm +
                ", months=" + months +
                "}"
    }
}
