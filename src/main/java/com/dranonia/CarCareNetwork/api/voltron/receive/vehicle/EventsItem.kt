/*
 * Converts one received dashboard event (its due range, history, status, recommended intervals and
 * info) into a DashboardEventFull that the dashboard displays. toUIObject drives the work: it
 * reads range and status and picks kilometre or mile values by the metric flag. It formats the
 * recommended intervals, matches the last service record by date and builds the DashboardEvent. It
 * then adds interval options looked up by event type. The helpers read only the class's fields and
 * their arguments, so they can be called in any order.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.CarCareNetwork.api.voltron.receive.dashboardoptions.EventIntervals
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.autovalue.VehicleRecordBase
import com.dranonia.entities.common.DashboardEventFull
import com.dranonia.entities.utils.EntitiesUtils
import timber.log.Timber
import java.util.Date

data class EventsItem(
    val range: Range? = null,
    val history: List<Long>? = null,
    val eventType: DashboardEventType,
    val recommendedIntervals: List<RecommendedIntervalsItem?>? = null,
    val status: EnabledStatus,
    val info: Info? = null
) {

    /**
     * A getter, not a lazy delegate: Gson builds this class without running its constructor. The when
     * is exhaustive, so a new event type needs its own branch.
     */
    val dashboardEventType get() = convertToDbDashboardEventType()

    private fun convertToDbDashboardEventType(): com.dranonia.entities.common.type.DashboardEventType =
        when (eventType) {
            DashboardEventType.REG -> com.dranonia.entities.common.type.DashboardEventType.REG
            DashboardEventType.OIL -> com.dranonia.entities.common.type.DashboardEventType.OIL
            DashboardEventType.SAFETY -> com.dranonia.entities.common.type.DashboardEventType.SAFETY
            DashboardEventType.BRAKE -> com.dranonia.entities.common.type.DashboardEventType.BRAKE
            DashboardEventType.EMISSION -> com.dranonia.entities.common.type.DashboardEventType.EMISSION
            DashboardEventType.TIR -> com.dranonia.entities.common.type.DashboardEventType.TIR
            DashboardEventType.TIR_WTY -> com.dranonia.entities.common.type.DashboardEventType.TIR_WTY
            DashboardEventType.TIR_MOUNTED -> com.dranonia.entities.common.type.DashboardEventType.TIR_MOUNTED
            DashboardEventType.DEFAULT -> com.dranonia.entities.common.type.DashboardEventType.DEFAULT
        }

    /**
     * A key that is present but maps to null yields null and does not fall back to DEFAULT; only
     * an absent key uses the DEFAULT entry.
     */
    private fun getEventIntervalsFromMap(eventIntervalsMap: Map<DashboardEventType, EventIntervals?>) =
        if (eventIntervalsMap.containsKey(eventType)) {
            eventIntervalsMap[eventType]
        } else {
            eventIntervalsMap[DashboardEventType.DEFAULT]
        }

    /**
     * Odometer-based events report the distance interval in the vehicle's unit, and other events
     * report it in years. Any missing level gives 0.
     */
    private fun getInterval(vehicleMetric: Boolean): Int = if (eventType.isWithOdometer()) {
        if (vehicleMetric) {
            range?.interval?.distance?.km ?: 0
        } else {
            range?.interval?.distance?.mi ?: 0
        }
    } else {
        range?.interval?.years ?: 0
    }

    private fun getIntervals(
        vehicleId: Long,
        isWithMilesAndMonths: Boolean,
        eventIntervals: EventIntervals?,
        metric: Boolean,
        recommendedString: String?
    ): Array<DashboardEventInterval>? {
        // Miles-and-months events get the distance options followed by the month options in one
        // array. Other events get year options parsed from the comma-separated recommended string.
        // Without eventIntervals, the result is null.
        return when {
            isWithMilesAndMonths && eventIntervals != null -> {
                eventIntervals.toDistancesUIObjects(vehicleId, dashboardEventType, metric) +
                        eventIntervals.toMonthsUIObjects(vehicleId, dashboardEventType, metric)
            }
            eventIntervals != null -> {
                eventIntervals.toYearsUIObject(vehicleId, dashboardEventType, recommendedString?.split(","))
            }
            else -> null
        }
    }

    /**
     * Matches only a record whose date equals the given date exactly (compareTo returns 0) and
     * takes the first such record. A null date or list gives null.
     */
    private fun getLastDetailRecord(date: Date?, displayRecords: List<DisplayRecordsItem>?): DisplayRecordsItem? {
        return if (date != null && displayRecords != null) {
            displayRecords.filter {
                it.date?.compareTo(date) == 0
            }.firstOrNull()
        } else {
            null
        }
    }

    private fun getPreviousServices(
        vehicleId: Long,
        isWithOdometer: Boolean,
        vehicleMetric: Boolean
    ): Array<VehicleRecordBase> {
        return emptyArray()
    }

    private fun getRecallDetails(recall: Recall): List<String> {
        return recall.details?.map {
            "Description: <br/>" +
                    "${it?.text?.description}<br/><br/>" +
                    "${it?.text?.subDescription}\"<br/><br/>" +
                    "\"${it?.text?.remedy}"
        }
            ?: emptyList()
    }

    private fun getRecommendedInterval(isWithMilesAndMonths: Boolean, vehicleMetric: Boolean, severe: Boolean): String? {
        if (recommendedIntervals.isNullOrEmpty()) return null

        return if (isWithMilesAndMonths) {
            getRecommendedIntervalDescription(severe, vehicleMetric)
        } else {
            if (!severe) {
                // Joins each entry's years with commas and then drops the trailing comma. For
                // example, entries with years 1 and 2 give "1,2". A null entry or null years adds
                // the text "null".
                val recommendedInterval = recommendedIntervals.fold("") { acc, recommendedInterval ->
                    acc + recommendedInterval?.years.toString() + ","
                }
                recommendedInterval.removeSuffix(",")
            } else {
                // Severe intervals are only described for miles-and-months events.
                null
            }
        }
    }

    fun getRecommendedIntervalDescription(severeInterval: Boolean, vehicleMetric: Boolean): String? {
        Timber.d("severeInterval: ${severeInterval} & vehicleMetric: ${vehicleMetric}")
        // Uses the first severe entry and the first non-severe entry; any later duplicates are
        // ignored.
        val severeRecommendedInterval = recommendedIntervals?.find { it?.isSevere == true }
        val recommendedInterval = recommendedIntervals?.find { it?.isSevere == false }
        val interval = if (severeInterval) severeRecommendedInterval else recommendedInterval

        val distance = if (vehicleMetric) {
            interval?.distance?.km ?: 0
        } else {
            interval?.distance?.mi ?: 0
        }

        val months = interval?.months ?: 0

        // For example, 10000 km and 12 months give the combined label. 10000 km and 0 months give
        // only the distance text. If both are 0, the result is null.
        return if (distance > 0 && months > 0) {
            DashboardEventInterval.formatLabel(distance, vehicleMetric, months)
        } else if (distance > 0) {
            EntitiesUtils.formatDistance(distance, vehicleMetric)
        } else if (months > 0) {
            EntitiesUtils.formatMonths(months)
        } else {
            null
        }
    }

    fun toUIObject(
        vehicleId: Long,
        displayRecords: List<DisplayRecordsItem>?,
        eventIntervalsMap: Map<DashboardEventType, EventIntervals?>?,
        metric: Boolean
    ): DashboardEventFull {
        val lastDetailRecord = getLastDetailRecord(range?.lastDate, displayRecords)
        val lastRecord = lastDetailRecord?.date?.let { lastDetailRecord.toUIObject(vehicleId, metric) }

        val withMilesAndMonths = eventType.isWithMilesAndMonths()
        val percent = range?.percentComplete ?: 0f

        val registrationDistanceBasedStringResId = "KILOMETERS".takeIf { metric } ?: "MILES"
        // Distance-based tire warranty events count down distance instead of time
        val isRegistrationDistance = eventType == DashboardEventType.TIR_WTY &&
                range?.remaining?.basedOn == BasedOn.DISTANCE_INTERVAL
        // The percent checks come first, so a distance-based tire warranty at 120 percent still
        // shows "Overdue". The float is compared directly, so 99.9 is not "Due Now".
        val unit = when {
            percent > 100 -> "Overdue"
            percent == 100f -> "Due Now"
            isRegistrationDistance -> registrationDistanceBasedStringResId + " LEFT"
            else -> range?.remaining?.time?.unit ?: ""
        }
        // Truncates toward zero, so 99.9 becomes 99.
        val percentCompleted = range?.percentComplete?.toInt() ?: 0

        // For a distance-based event, the remaining distance in the chosen unit replaces the time
        // scalar. A missing value gives 0.
        val timeScalar = if (isRegistrationDistance) {
            if (metric) {
                range?.remaining?.distance?.value?.km
            } else {
                range?.remaining?.distance?.value?.mi
            } ?: 0
        } else {
            range?.remaining?.time?.scalar ?: 0
        }

        val recommendedService = info?.link

        val partName = ""

        // Both lastDate and lastOdometerValue come from the range's next due date and next
        // distance.
        val lastDate = range?.nextDate

        val lastOdometerValue = if (metric) {
            range?.nextDistance?.km
        } else {
            range?.nextDistance?.mi
        } ?: 0

        val dueDate = range?.remaining?.time?.dueDate

        // && binds tighter than ||, so ENABLED_NO_DATA makes any event inactive. DISABLED_BY_USER
        // does so only for EMISSION and SAFETY. The check compares the enum's name with the value
        // strings.
        val isInactive = status.name == EnabledStatus.ENABLED_NO_DATA.value ||
                (eventType == DashboardEventType.EMISSION || eventType == DashboardEventType.SAFETY) &&
                status.name == EnabledStatus.DISABLED_BY_USER.value

        // For events that are not miles-and-months, the severe call always returns null.
        val recommendedString = getRecommendedInterval(withMilesAndMonths, metric, false)
        val severeString = getRecommendedInterval(withMilesAndMonths, metric, true)

        val description = eventType.name
        val type: com.dranonia.entities.common.type.DashboardEventType = dashboardEventType
        val interval = getInterval(metric)
        val intervalMonths = range?.interval?.months ?: 0

        // Arguments are positional, so their order must match DashboardEvent.create. The event is
        // active when it is not inactive. A missing tire set id becomes 0.
        val dashboardEvent = DashboardEvent.create(
            description,
            partName,
            percentCompleted,
            // an event with no record is the "missing info" alert that opens the quick add
            if (status == EnabledStatus.ENABLED_NO_DATA) "ALERT_CHECKED" else "",
            unit,

            timeScalar,
            type,
            recommendedService,
            interval,
            intervalMonths,
            recommendedString,
            severeString,
            lastDate,
            lastOdometerValue,
            lastRecord,
            false,
            !isInactive,

            vehicleId,
            history,
            info?.tireSetId ?: 0L,
            dueDate

        )

        // With no map, no lookup happens and the interval array ends up null.
        val eventIntervalsFromMap = eventIntervalsMap?.let { getEventIntervalsFromMap(it) }

        val eventIntervals = getIntervals(
            vehicleId, withMilesAndMonths, eventIntervalsFromMap, metric, recommendedString
        )

        val previousServices = getPreviousServices(vehicleId, eventType.isWithOdometer(), metric)

        return DashboardEventFull(dashboardEvent, eventIntervals, previousServices)
    }

}
