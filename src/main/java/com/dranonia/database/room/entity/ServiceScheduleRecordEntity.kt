/*
 * Room row for one key/value maintenance schedule record of a vehicle, converted to the
 * ServiceScheduleRecordModel value type.
 */
package com.dranonia.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel

@Entity(tableName = "maintenance_service_schedule_record")
data class ServiceScheduleRecordEntity(

        @ColumnInfo(name = "id")
        val id: Long?,

        @ColumnInfo(name = "vehicle_id")
        val vehicleId: Long?,

        @ColumnInfo(name = "key")
        val key: String?,

        @ColumnInfo(name = "value")
        val value: String?,

        @ColumnInfo(name = "is_severe")
        val severe: Boolean?

) {

    /**
     * The id may stay null, but vehicleId and severe are unwrapped with !!, so a row missing
     * either throws a NullPointerException.
     */
    fun toAutoValue(): ServiceScheduleRecordModel {
        return ServiceScheduleRecordModel.createWithId(id, vehicleId!!, key, value, severe!!)
    }
}
