/*
 * Turns received month, distance and year lists into DashboardEventInterval arrays for one vehicle
 * and event type; a null list yields an empty array.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.dashboardoptions

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Distance
import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.EntitiesUtils

data class EventIntervals(
    val months: List<Int>? = null,
    val distance: List<Distance>? = null,
    val years:List<Int>? = null
) {
/**
 * Uses km when metric and mi otherwise, with 0 for a missing value, so entries with mi 5000 and
 * null give intervals 5000 and 0, each built with the flag argument true.
 */
fun toDistancesUIObjects(vehicleId: Long, type: DashboardEventType, metric: Boolean): Array<DashboardEventInterval> =
    ((if (metric) distance?.map { it.km ?: 0 }?.toTypedArray() else distance?.map { it.mi ?: 0 }?.toTypedArray()) ?: emptyArray()).map { dist ->
        DashboardEventInterval.createWithUnits(vehicleId, type, dist, true, metric, false)
    }.toTypedArray()

/**
 * Uses the same builder with that flag false, while units still follow metric.
 */
fun toMonthsUIObjects(vehicleId: Long, type: DashboardEventType, metric: Boolean): Array<DashboardEventInterval> =
    (months?.toTypedArray() ?: emptyArray()).map { month ->
        DashboardEventInterval.createWithUnits(vehicleId, type, month, false, metric, false)
    }.toTypedArray()

fun toYearsUIObject(vehicleId: Long, type: DashboardEventType, recommendedIntervals: List<String>?): Array<DashboardEventInterval> =
    (years?:listOf()).map { year ->
        val label = EntitiesUtils.formatYears(year)
        // Marked recommended only if the year's string form, such as "3", appears in
        // recommendedIntervals; a null list means not recommended.
        DashboardEventInterval.create(vehicleId, type, year, label, recommendedIntervals?.contains(year.toString()) ?: false)
    }.toTypedArray()

}
