/*
 * Holds recommended and severe miles-and-months intervals plus arrays of distance and month
 * options, and turns them into display text and DashboardEventInterval objects.
 * getRecommendedIntervalDescription picks one of the two intervals and formats whichever parts are
 * non-zero. The two toUIObjects methods map an option array element by element. The metric flags
 * choose the kilometre data over the plain distance data.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.EntitiesUtils

import java.util.Arrays

import timber.log.Timber

class DashboardIntervalMilesAndMonthsData {

    var recommended: DashboardMilesAndMonthsData? = null
    var severe: DashboardMilesAndMonthsData? = null

    var distances: Array<Int?>? = null
    var months: Array<Int?>? = null
    var distancesKm: Array<Int?>? = null

    fun getRecommendedIntervalDescription(severeInterval: Boolean, vehicleMetric: Boolean): String? {
        Timber.d("severeInterval: $severeInterval & vehicleMetric: $vehicleMetric")
        // Even in this recommended-description method, severeInterval = true selects the severe
        // interval; a null choice makes every value below 0.
        val intervalLabels = if (severeInterval) severe else recommended
        // Metric vehicles read distanceKm, others read distance; a missing interval yields 0.
        val distanceInterval = if (vehicleMetric) intervalLabels?.distanceKm ?: 0 else intervalLabels?.distance ?: 0
        val months = intervalLabels?.months ?: 0
        // Example: a distance of 5000 with 6 months gives the combined label, 5000 with 0 months
        // gives only the distance, and 0 with 0 returns null.
        return when {
            distanceInterval > 0 && months > 0 -> DashboardEventInterval.formatLabel(distanceInterval, vehicleMetric, months)
            distanceInterval > 0 -> EntitiesUtils.formatDistance(distanceInterval, vehicleMetric)
            months > 0 -> EntitiesUtils.formatMonths(months)
            else -> null
        }
    }

    fun toDistancesUIObjects(vehicleId: Long, type: DashboardEventType, metric: Boolean): Array<DashboardEventInterval> {
        // A null array becomes empty, which gives an empty result; null elements are passed on as
        // 0.
        val distancesConverted = (if (metric) distancesKm else distances) ?: arrayOf()
        // Differs from toMonthsUIObjects only in the array it reads and the fourth argument, true
        // here and false there.
        return Array(distancesConverted.size) { i -> DashboardEventInterval.createWithUnits(vehicleId, type, distancesConverted[i] ?: 0, true, metric, false) }
    }

    /**
     * There is no kilometre variant of months, but the metric flag is still passed through.
     */
    fun toMonthsUIObjects(vehicleId: Long, type: DashboardEventType, metric: Boolean): Array<DashboardEventInterval> {
        val monthsList = months ?: arrayOf()
        return Array(monthsList.size) { i -> DashboardEventInterval.createWithUnits(vehicleId, type, monthsList[i] ?: 0, false, metric, false) }
    }

    override fun toString(): String {
        return "DashboardIntervalMilesAndMonthsData{" +
                "recommended=" + recommended +
                ", severe=" + severe +
                ", distances=" + Arrays.toString(distances) +
                ", months=" + Arrays.toString(months) +
                ", distancesKm=" + Arrays.toString(distancesKm) +
                '}'.toString()
    }
}
