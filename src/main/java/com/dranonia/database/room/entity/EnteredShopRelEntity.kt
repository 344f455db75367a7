/*
 * Links a vehicle id to a compCode with its last-update date.
 */
package com.dranonia.database.room.entity

import java.util.Date

data class EnteredShopRelEntity(
    val id: Int?,
    val vehicleId: Long?,
    val compCode: String?,
    val lastUpdated: Date?
)
