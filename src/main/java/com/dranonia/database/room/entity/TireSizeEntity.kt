/*
 * Holds a tire size's seven nullable string parts and turns them into the domain TireSize.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.model.TireSize

data class TireSizeEntity(
    val sectionWidth: String?,

    val aspectRatio: String?,
    val diameter: String?,
    val serviceType: String?,
    val construction: String?,
    val loadIndex: String?,
    val speedRating: String?
) {
    fun toTireSize(): TireSize {
        // Fields pass by position in declaration order; all are strings, so swapped arguments
        // would still compile.
        return TireSize.create(
            sectionWidth,
            aspectRatio,
            diameter,
            serviceType,
            construction,
            loadIndex,
            speedRating
        )
    }
}
