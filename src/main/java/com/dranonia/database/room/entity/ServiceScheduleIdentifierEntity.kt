/*
 * Maps a Room row of the maintenance service schedule identifier table to the domain
 * ServiceScheduleIdentifier, treating a row whose ids are all zero as absent.
 */
package com.dranonia.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.dranonia.entities.kotlin.ServiceScheduleIdentifier

@Entity(tableName = "maintenance_service_schedule_identifier")
data class ServiceScheduleIdentifierEntity(

        @ColumnInfo(name = "engine_base_id")
        val engineBaseId: Long?,

        @ColumnInfo(name = "engine_designation_id")
        val engineDesignationId: Long?,

        @ColumnInfo(name = "submodel_id")
        val submodelId: Long?,

        @ColumnInfo(name = "submodel_name")
        val submodelName: String?,

        @ColumnInfo(name = "vin_select_pattern")
        val vinSelectPattern: String?

) {

    /**
     * Only when all three ids are exactly zero is null returned; a row such as (0, 0, 5) still
     * builds an identifier with zero ids, and any null id throws a NullPointerException at its !!
     * unwrap.
     */
    fun toServiceScheduleIdentifier(): ServiceScheduleIdentifier? {

        // All three ids being zero means there is no schedule identifier
        return if (engineBaseId == 0L && engineDesignationId == 0L && submodelId == 0L) null
        else ServiceScheduleIdentifier(engineBaseId!!, engineDesignationId!!, submodelId!!, submodelName, vinSelectPattern)
    }
}
