package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.common.type.DashboardEventType
import java.util.Date

/**
 * Every column is nullable; defaults are filled in only by toDashboardEvent.
 */
data class DashboardEventEntity(
    val id: Int?,
    val label: String?,
    val sublabel: String?,
    val percentComplete: Int?,
    val statusCode: String?,
    val statusDisplay: String?,
    val statusNumber: Int?,
    val type: DashboardEventType?,
    val url: String?,
    val interval: Int?,
    val intervalMonth: Int?,
    val recommendedInterval: String?,
    val recommendedSevereInterval: String?,
    val nextDueDate: Date?,
    val nextDueOdometer: Int?,
    val lastServiceRecord: PartialVehicleRecordEntity?,
    val displayable: Boolean?,
    val displayed: Int?,
    val trackable: Boolean?,
    val vehicleId: Long?,
    val history: List<Long>?,
    val tireSetId: Long?,
    val remainingTimeDueDate: Date?
) {
    /**
     * Null numbers and ids become 0 and null flags become false, but intervalMonth must be set,
     * since !! throws NullPointerException on null. id and displayed are not passed on. A record
     * without a date is none, as in VehicleRecord.ContentAdapter (the row's empty record).
     */
    fun toDashboardEvent(): DashboardEvent =
        DashboardEvent.create(
            label,
            sublabel,
            percentComplete ?: 0,
            statusCode,
            statusDisplay,
            statusNumber ?: 0,
            type,
            url,
            interval ?: 0,
            intervalMonth!!,
            recommendedInterval,
            recommendedSevereInterval,
            nextDueDate,
            nextDueOdometer ?: 0,
            lastServiceRecord?.takeIf { it.date != null }?.toVehicleRecord(vehicleId ?: 0L),
            displayable ?: false,
            trackable ?: false,
            vehicleId ?: 0L,
            history,
            tireSetId ?: 0L,
            remainingTimeDueDate
        )
}
