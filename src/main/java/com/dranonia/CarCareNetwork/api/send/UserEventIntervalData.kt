/*
 * At construction, routes the single interval value into the field that matches the event kind and
 * the unit system. The private fields are set once in init and appear only in toString.
 */
package com.dranonia.CarCareNetwork.api.send

import com.dranonia.entities.common.type.DashboardEventType

data class UserEventIntervalData(
    val eventType: DashboardEventType,
    val interval: Int,
    val monthIntervals: Int?,
    val vehicleMetric: Boolean
) {
    /**
     * These are body properties, so the generated equals, hashCode and copy ignore them, and at
     * most one of kmInterval, mileageInterval and dayInterval is set.
     */
    private var kmInterval: Int? = null
    private var mileageInterval: Int? = null
    private var monthInterval: Int? = null
    private var dayInterval: Int? = null

    // Odometer-based events carry a distance interval plus months; others a day interval
    init {
        if (eventType.isWithOdometer) {
            if(vehicleMetric)
                kmInterval = interval
            else
                mileageInterval = interval
            // For example, an odometer event with metric units, interval 5000 and monthIntervals 6
            // gives kmInterval 5000 and monthInterval 6.
            monthInterval = monthIntervals
        } else
            dayInterval = interval
    }

    override fun toString(): String {
        return "UserEventIntervalData{" +
                "dayInterval=" + dayInterval +
                ", eventType=" + eventType +
                ", mileageInterval=" + mileageInterval +
                ", kmInterval=" + kmInterval +
                ", monthInterval=" + monthInterval +
                '}'
    }
}
