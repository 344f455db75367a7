/*
 * Holds a maintenance-schedule response, with its JSON names set for both Gson and Moshi, and
 * turns it into UI models. mapDataForScheduleServices must run first. It copies the indicator
 * light's mileage and month lists and wraps the raw string operation maps as IntervalOperationData
 * maps. The type property then picks mileage-interval, indicator-light or trim-level by which of
 * that data is non-empty. toUIObject combines that type, HTML summary strings, HTML records from
 * the chosen map, and the trim levels into one ServiceScheduleComplete.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.CarCareNetwork.api.voltron.receive.maintenanceSchedule.IndicatorLight
import com.dranonia.entities.autovalue.ServiceScheduleModel
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.common.ServiceScheduleComplete
import com.dranonia.entities.common.type.ServiceScheduleType
import com.dranonia.entities.utils.EntitiesUtils
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlin.jvm.JvmSuppressWildcards
import kotlin.jvm.Transient

@JvmSuppressWildcards
class ServiceScheduleData(): ResponseWithMD5 {

    @SerializedName("indicatorLight")
    var indicatorLight: IndicatorLight? = null
    /**
     * The outer key becomes one record in getRecords, and the inner key becomes a bold heading
     * inside that record's HTML.
     */
    @SerializedName("mileageIntervalOperations")
    @Json(name = "mileageIntervalOperations")
    var mileageIntervalOperations: Map<String, Map<String, ArrayList<String>>>? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("severe")
    @Json(name = "severe")
    var severe: Boolean = false
    @SerializedName("results")
    @Json(name = "results")
    var results: Array<TrimLevelData>? = null
    /**
     * These four derived fields stay null until mapDataForScheduleServices runs, and stay null
     * after it when their source is null.
     */
    var everyOperationMileList: ArrayList<IntervalOperationData>? = null
    var everyOperationMonthList: ArrayList<IntervalOperationData>? = null
    var indicatorLightMap: Map<String, Map<String, ArrayList<IntervalOperationData>>>? = null
    var mileageIntervalMap: Map<String, Map<String, ArrayList<IntervalOperationData>>>? = null

    /**
     * Kept out of serialization because it is transient, and read and written only through the mD5
     * override.
     */
    @Transient
    private var md5: String? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }
    /**
     * Keeps both key levels and wraps each name in a new IntervalOperationData with only
     * operationName set, e.g. {"A": {"B": ["Oil"]}} becomes {"A": {"B": [operationName "Oil"]}}.
     */
    private fun convertStringOperationsToIntervalOperationData(operations: Map<String, Map<String, ArrayList<String>>>?): Map<String, Map<String, ArrayList<IntervalOperationData>>>? {
        return when {
            operations != null -> operations.mapValues {
                    entry ->
                entry.value.mapValues {
                        item -> item.value.map {
                    val intervalOperationData = IntervalOperationData()
                    intervalOperationData.operationName = it
                    intervalOperationData
                } as ArrayList<IntervalOperationData>
                }
            }
            else -> null
        }
    }

    /**
     * Builds one HTML line per operation, with the interval chosen by measuring system, e.g. "Oil
     * every <formatted> km.<br/>". It returns an empty string for an empty list and needs every
     * item's interval to be non-null.
     */
    private fun getMileOperationsStr(vehicleMetric: Boolean): String? {
        return if (everyOperationMileList != null) {
            val sb = StringBuilder()
            for (item in everyOperationMileList!!) {
                sb.append(item.operationName)
                sb.append(" every ")
                sb.append(EntitiesUtils.formatOdometer(item.interval!!.getIntervalByMeasuringSys(vehicleMetric)))
                sb.append(if (vehicleMetric) " km.<br/>" else " mi.<br/>")
            }
            sb.toString()
        } else {
            null
        }
    }

    /**
     * Works the same way with the month interval, e.g. an item with month 6 gives "Oil every 6
     * months.<br/>". It returns null only when the list is null.
     */
    private fun getMonthOperationsStr(): String? {
        return if (everyOperationMonthList != null) {
            val sb = StringBuilder()
            for (item in everyOperationMonthList!!) {
                sb.append(item.operationName)
                sb.append(" every ")
                sb.append(item.interval!!.month)
                sb.append(" months.")
                sb.append("<br/>")
            }
            sb.toString()
        } else {
            null
        }
    }

    /**
     * For each key it appends a bold heading followed by a blockquote that holds a coloured font
     * tag with the operation names. For example, {"Engine": [Oil, Filter]} gives
     * "<b>Engine</b><blockquote><font …>Oil<br/>Filter</font></blockquote>".
     */
    private fun getRecordValue(operations: Map<String, ArrayList<IntervalOperationData>>): String {
        val sb = StringBuilder()
        for ((key, value) in operations) {
            sb.append("<b>")
            sb.append(key)
            sb.append("</b>")
            sb.append("<blockquote>")
            sb.append("<font color='#797979'>")
            // line breaks go only between operations
            var counter = true
            // An empty operation list still emits the heading and an empty font block.
            for (item in value) {
                if (counter) {
                    counter = false
                } else {
                    sb.append("<br/>")
                }
                sb.append(item.operationName)
            }
            sb.append("</font>")
            sb.append("</blockquote>")
        }
        return sb.toString()
    }

    /**
     * Produces one record per outer key, passing the severe flag through unchanged. It returns
     * null for a null map and an empty array for an empty one.
     */
    fun getRecords(vehicleId: Long, severe: Boolean, currentMap: Map<String, Map<String, ArrayList<IntervalOperationData>>>?): Array<ServiceScheduleRecordModel>? {
        return if (currentMap != null) {
            ArrayList<ServiceScheduleRecordModel>(currentMap.size).also { scheduleRecords ->
                for ((key, value) in currentMap)
                    scheduleRecords.add(ServiceScheduleRecordModel.create(vehicleId, key, getRecordValue(value), severe))
            }.toTypedArray()
        } else {
            null
        }
    }

    fun getUIObjectTrimLevels(vehicleId: Long): Array<TrimLevel>? {
        return results?.map { it.toUIObject(vehicleId) }?.toTypedArray()
    }

    /**
     * The order sets precedence, so mileage data wins over indicator-light data, which wins over
     * trim levels. Before mapDataForScheduleServices runs, both maps are null, so only results can
     * match.
     */
    val type: ServiceScheduleType get() {
        return when {
            mileageIntervalMap != null && mileageIntervalMap!!.isNotEmpty() -> ServiceScheduleType.MILEAGE_INTERVAL
            indicatorLightMap != null && indicatorLightMap!!.isNotEmpty() -> ServiceScheduleType.INDICATOR_LIGHT
            results != null && results!!.isNotEmpty() -> ServiceScheduleType.TRIM_LEVEL
            else -> ServiceScheduleType.UNKNOWN
        }
    }

    /**
     * Each call overwrites all four derived fields. A null indicatorLight nulls the two lists and
     * the indicator map, but the mileage map is still converted.
     */
    fun mapDataForScheduleServices() {
        everyOperationMileList = indicatorLight?.allMileageOperations
        everyOperationMonthList = indicatorLight?.allMonthOperations
        indicatorLightMap = convertStringOperationsToIntervalOperationData(indicatorLight?.operations)
        mileageIntervalMap = convertStringOperationsToIntervalOperationData(mileageIntervalOperations)
    }

    /**
     * Records are built only for MILEAGE_INTERVAL and INDICATOR_LIGHT. Trim levels are computed
     * from results whatever the type is.
     */
    fun toUIObject(vehicleId: Long, vehicleMetric: Boolean): ServiceScheduleComplete {
        val severity = ServiceScheduleModel.create(type, getMileOperationsStr(vehicleMetric), getMonthOperationsStr())
        val records: Array<ServiceScheduleRecordModel>? = when (severity.type()) {
            ServiceScheduleType.MILEAGE_INTERVAL -> getRecords(vehicleId, severe, mileageIntervalMap)
            ServiceScheduleType.INDICATOR_LIGHT -> getRecords(vehicleId, severe, indicatorLightMap)
            else -> null
        }

        return ServiceScheduleComplete(severity, severe, records, getUIObjectTrimLevels(vehicleId))
    }

}
