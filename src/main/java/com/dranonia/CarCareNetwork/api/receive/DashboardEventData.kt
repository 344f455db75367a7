/*
 * Turns dashboard event fields read from JSON into a DashboardEventUIObject for one vehicle and
 * unit system. toUIObject takes the NEXT and LAST detail records and picks kilometre or plain
 * interval values. It builds a DashboardEvent, then adds interval entries and up to three past
 * services through the private helpers. type must be set before toUIObject runs, since every path
 * dereferences it with !!.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.autovalue.PreviousServiceUIObject
import com.dranonia.entities.common.DashboardEventUIObject
import com.dranonia.entities.common.type.DashboardEventType
import java.util.Arrays

/**
 * Data class for parsing JSON response from vehicles dashboard(vehicle details) request.
 */
class DashboardEventData {
    /**
     * Detail records tagged NEXT, LAST or PAST by their order; NEXT and LAST feed the event itself
     * and PAST feeds the previous services list.
     */
    private var dashboardDetails: Array<DashboardDetailData>? = null
    var label: String? = null
    var subLabel: String? = null
    var statusCode: String? = null
    var statusDisplay: String? = null
    var statusNumber: Int = 0
    var percentComplete: Int = 0
    var type: DashboardEventType? = null
    var url: String? = null
    private var interval: Int = 0
    private var intervalKm: Int = 0
    private var intervalMonth: Int = 0
    private var recommendedInterval: Int = 0
    private var recommendedIntervalKm: Int = 0
    var intervals: Array<DashboardIntervalYearData>? = null
    var intervalOptions: DashboardIntervalMilesAndMonthsData? = null
    var history: List<Long>? = null
    var displayable: Boolean = false
    var trackable: Boolean = false

    /**
     * Returns the display record of the first detail with the given order. A null
     * dashboardDetails, no match, or a first match without a display record all give null, even if
     * a later match has one.
     */
    private fun getDetailRecord(order: DashboardDetailData.Order): DisplayServiceRecordData? {
        val details = dashboardDetails?.filter { it.order === order }
        return details?.firstOrNull()?.displayRecord
    }

    /**
     * Kilometres are used only when the type tracks an odometer and the vehicle is metric; a
     * metric vehicle on a type without odometer still gets interval.
     */
    private fun getInterval(vehicleMetric: Boolean): Int = when (type!!.isWithOdometer && vehicleMetric) {
        true -> intervalKm
        else -> interval
    }

    fun toUIObject(vehicleId: Long, vehicleMetric: Boolean): DashboardEventUIObject {
        val nextRecord = getDetailRecord(DashboardDetailData.Order.NEXT)
        val lastRecord = getDetailRecord(DashboardDetailData.Order.LAST)
        // A LAST record without a date is dropped, so the event then carries no last service.
        val displayRecord = lastRecord?.date?.let { lastRecord.toUIObject(vehicleId, vehicleMetric) }

        val hasMilesAndMonths = type!!.isWithMilesAndMonths
        // The two recommended interval strings are passed normal first, severe second; a missing
        // NEXT record gives a null date and an odometer of 0.
        val event = DashboardEvent.create(
                label, subLabel, percentComplete, statusCode, statusDisplay, statusNumber, type, url,
                getInterval(vehicleMetric), intervalMonth,
                getRecommendedInterval(hasMilesAndMonths, vehicleMetric, false),
                getRecommendedInterval(hasMilesAndMonths, vehicleMetric, true),
                nextRecord?.date,
                nextRecord?.getOdometer(vehicleMetric) ?: 0,
                displayRecord,
                displayable,
                trackable,
                vehicleId,
                history,
                0L)

        val uIObjects: Array<DashboardEventInterval>? = getIntervals(hasMilesAndMonths, vehicleId, vehicleMetric)
        // Types without an odometer always get an empty array here.
        val previousServices: Array<PreviousServiceUIObject> = getPreviousServices(
                vehicleId, vehicleMetric, type!!.isWithOdometer)
        return DashboardEventUIObject(event, uIObjects, previousServices)
    }

    /**
     * Example: for a type with odometer and no miles and months, a metric vehicle with
     * recommendedIntervalKm 8000 gets "8000", while a non-metric one gets recommendedInterval.
     */
    private fun getRecommendedInterval(isWithMilesAndMonths: Boolean, vehicleMetric: Boolean,
                                       severe: Boolean): String? =
            when {
                // Null when the event has miles and months but intervalOptions is absent.
                // Otherwise an unset recommended interval gives "0".
                isWithMilesAndMonths -> intervalOptions?.getRecommendedIntervalDescription(
                        severe, vehicleMetric)
                else -> (if (type!!.isWithOdometer && vehicleMetric) recommendedIntervalKm
                        else recommendedInterval).toString()
            }

    /**
     * Return the distance intervals followed by the month intervals from intervalOptions.
     * <p>
     * If intervalOptions is not present - return data from the simple intervals array
     */
    private fun getIntervals(hasMilesAndMonths: Boolean, vehicleId: Long,
                             vehicleMetric: Boolean): Array<DashboardEventInterval>? =
            when {
                // Both conditions are needed; a miles-and-months type with no intervalOptions, or
                // any other type, uses the intervals array, and the result is null when that array
                // is also absent.
                hasMilesAndMonths && intervalOptions != null ->
                    intervalOptions!!.toDistancesUIObjects(vehicleId, type!!, vehicleMetric) +
                            intervalOptions!!.toMonthsUIObjects(vehicleId, type!!, vehicleMetric)
                else -> intervals?.map { it.toUIObject(vehicleId, type!!) }?.toTypedArray()
            }

    // Up to three most recent past services that have a display record
    private fun getPreviousServices(vehicleId: Long, vehicleMetric: Boolean,
                                    isWithOdometer: Boolean): Array<PreviousServiceUIObject> =
            if (!isWithOdometer || dashboardDetails == null) {
                // An empty array rather than null, so the result can go straight into
                // DashboardEventUIObject.
                arrayOf()
            } else dashboardDetails!!
                    .filter { it.order === DashboardDetailData.Order.PAST && it.displayRecord != null }
                    .sortedByDescending { it.displayRecord?.date }
                    .take(3)
                    .map { dashboardDetailData ->
                        val serviceType = this.type!!
                        // Never null after the filter above; records are taken newest first, and
                        // dated records come before undated ones because a null date sorts lowest.
                        val displayRecord = dashboardDetailData.displayRecord

                        PreviousServiceUIObject.create(vehicleId, serviceType, displayRecord?.toUIObject(vehicleId, vehicleMetric))
                    }
                    .toTypedArray()

    /**
     * Arrays.toString prints each element of the arrays, or "null" when one is absent.
     */
    override fun toString(): String {
        return "DashboardEventData{" +
                "dashboardDetails=" + Arrays.toString(dashboardDetails) +
                ", label='" + label + '\'' +
                ", subLabel='" + subLabel + '\'' +
                ", percentComplete=" + percentComplete +
                ", statusCode='" + statusCode + '\'' +
                ", statusDisplay='" + statusDisplay + '\'' +
                ", statusNumber=" + statusNumber +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", interval=" + interval +
                ", intervalKm=" + intervalKm +
                ", intervalMonth=" + intervalMonth +
                ", recommendedInterval=" + recommendedInterval +
                ", recommendedIntervalKm=" + recommendedIntervalKm +
                ", intervals=" + Arrays.toString(intervals) +
                '}'
    }
}
