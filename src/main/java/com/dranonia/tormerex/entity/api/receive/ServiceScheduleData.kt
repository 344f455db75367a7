/*
 * Turns a received service-schedule payload into a FullServiceSchedule for one car. toUIObject
 * picks the schedule type from the first non-empty source and builds HTML summary lines for the
 * every-mile and every-month lists. It then converts the matching interval map into records and
 * attaches converted trim levels whenever they exist. The severe flag is passed unchanged into
 * each record and into the result.
 */
package com.dranonia.tormerex.entity.api.receive

import com.dranonia.tormerex.entity.common.FullServiceSchedule
import com.dranonia.tormerex.entity.common.type.ServiceScheduleType
import com.dranonia.tormerex.entity.domain.ServiceSchedule
import com.dranonia.tormerex.entity.domain.ServiceScheduleRecord
import com.dranonia.tormerex.entity.domain.TrimLevel
import com.dranonia.tormerex.util.Utils

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

class ServiceScheduleData : ResponseWithMD5 {
    var mileageIntervalMap: Map<String, Map<String, ArrayList<IntervalOperationData>>>? = null
    var indicatorLightMap: Map<String, Map<String, ArrayList<IntervalOperationData>>>? = null
    var everyOperationMileList: ArrayList<IntervalOperationData>? = null
    var everyOperationMonthList: ArrayList<IntervalOperationData>? = null

    var severe: Boolean = false

    /**
     * The JSON key "results" fills this field under both Gson and Moshi.
     */
    @SerializedName("results")
    @Json(name = "results")
    var trimLevels: Array<TrimLevelData>? = null

    /**
     * Transient fields are skipped by Gson and Moshi, so MD5 is never read from or written to the
     * JSON.
     */
    @Transient
    override var MD5: String? = null

    /**
     * Returns null only when the list is null; an empty list gives "". Each operation adds
     * "<operation> every <formatted interval> km.<br/>" (or " mi."), with the interval chosen by
     * isKMs. Any operation with a null interval throws at interval!!.
     */
    private fun getMileOperationsStr(isKMs: Boolean): String? {
        var schedule: String? = null
        if (everyOperationMileList != null) {
            val builder = StringBuilder()
            for (op in everyOperationMileList!!) {
                builder.append(op.operation)
                builder.append(" every ")
                builder.append(Utils.formatNumber(op.interval!!.getIntervalByMeasuringSys(isKMs)))
                builder.append(if (isKMs) " km." else " mi.")
                builder.append("<br/>")
            }
            schedule = builder.toString()
        }
        return schedule
    }

    /**
     * Works like the mileage version but uses intervalMonth unformatted. An interval of 6 gives
     * "<operation> every 6 months.<br/>".
     */
    private fun getMonthOperationsStr(): String? {
        var schedule: String? = null
        if (everyOperationMonthList != null) {
            val builder = StringBuilder()
            for (op in everyOperationMonthList!!) {
                builder.append(op.operation)
                builder.append(" every ")
                builder.append(op.interval!!.intervalMonth)
                builder.append(" months.")
                builder.append("<br/>")
            }
            schedule = builder.toString()
        }
        return schedule
    }

    /**
     * Each key becomes a bold heading followed by a grey blockquote of its operations. first is
     * reset per key, so <br/> only separates operations and never leads. For example, {"K": [A,
     * B]} gives "<b>K</b><blockquote><font color='#797979'>A<br/>B</font></blockquote>". An empty
     * map gives "".
     */
    private fun getRecordValue(map: Map<String, ArrayList<IntervalOperationData>>): String {
        var first: Boolean
        val builder = StringBuilder()
        for ((key, value1) in map) {
            first = true
            builder.append("<b>")
            builder.append(key)
            builder.append("</b>")
            builder.append("<blockquote>")
            builder.append("<font color='#797979'>")
            for (op in value1) {
                if (first) {
                    first = false
                } else {
                    builder.append("<br/>")
                }
                builder.append(op.operation)
            }
            builder.append("</font>")
            builder.append("</blockquote>")
        }

        return builder.toString()
    }

    /**
     * Builds one record per map entry, in the map's iteration order, using the entry key and its
     * HTML from getRecordValue. A null map gives null and an empty map gives an empty array.
     */
    fun getRecords(outForCarId: Long,
                   severe: Boolean,
                   records: Map<String, Map<String, ArrayList<IntervalOperationData>>>?)
            : Array<ServiceScheduleRecord>? {
        var serviceRecords: Array<ServiceScheduleRecord>? = null
        if (records != null) {
            serviceRecords = Array(records.size) { i ->
                val record = records.entries.toTypedArray()[i]
                ServiceScheduleRecord.create(outForCarId, record.key,
                        getRecordValue(record.value), severe)
            }
        }
        return serviceRecords
    }

    /**
     * Checks in a fixed order: mileage map, then indicator map, then trim levels. A source must be
     * non-empty to count, so empty maps fall through to the next check.
     */
    fun getType(): ServiceScheduleType {
        return if (mileageIntervalMap?.isNotEmpty() == true) {
            ServiceScheduleType.MILEAGE_INTERVAL
        } else if (indicatorLightMap?.isNotEmpty() == true) {
            ServiceScheduleType.INDICATOR_LIGHT
        } else if (trimLevels?.isNotEmpty() == true) {
            ServiceScheduleType.TRIM_LEVEL
        } else ServiceScheduleType.UNKNOWN
    }

    fun getUIObjectTrimLevels(outForCarId: Long): Array<TrimLevel>? {
        return if (trimLevels != null) {
            Array(trimLevels!!.size) { i -> trimLevels!![i].toUIObject(outForCarId) }
        } else null
    }

    fun toUIObject(outForCarId: Long, isKMs: Boolean): FullServiceSchedule {
        val fullData = ServiceSchedule.create(getType(),
                getMileOperationsStr(isKMs), getMonthOperationsStr())
        // Only the two map-based types produce records; every other type leaves serviceRecords
        // null.
        val serviceRecords: Array<ServiceScheduleRecord>? = when (fullData.type()) {
            ServiceScheduleType.MILEAGE_INTERVAL -> getRecords(outForCarId, severe, mileageIntervalMap)
            ServiceScheduleType.INDICATOR_LIGHT -> getRecords(outForCarId, severe, indicatorLightMap)
            else -> null
        }
        // Trim levels are converted whatever the type, and stay null when trimLevels is null.
        return FullServiceSchedule(fullData, severe, serviceRecords, getUIObjectTrimLevels(outForCarId))
    }
}
