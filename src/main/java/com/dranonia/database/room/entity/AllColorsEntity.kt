/*
 * A plain holder pairing a vehicle id with a color name.
 */
package com.dranonia.database.room.entity

data class AllColorsEntity(
    val id: Int?,
    val vehicleId: Long?,
    val colorName: String?,
)
