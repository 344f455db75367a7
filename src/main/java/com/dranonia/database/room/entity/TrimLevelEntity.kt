/*
 * Maps a trim level row of nullable ids and names into the TrimLevel value.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.TrimLevel

data class TrimLevelEntity(
    val id: Long?,

    val vehicleId: Long?,
    val submodelId: Long?,
    val engineBaseId: Long?,
    val engineDesignationId: Long?,

    val model: String?,
    val subModelName: String?,
    val description: String?
) {
    fun toTrimLevel(): TrimLevel {
        // Only id may stay null; a null vehicle, submodel or engine id throws NullPointerException
        // here.
        return TrimLevel.create(
            id,
            vehicleId!!,
            submodelId!!,
            engineBaseId!!,
            engineDesignationId!!,
            model,
            subModelName,
            description
        )
    }
}
