/*
 * Holds a nullable review row and converts it to VehicleRecordReview.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.VehicleRecordReview
import java.util.Date

data class VehicleRecordReviewEntity(
    val id: String?,
    val rating: Int,
    val title: String?,
    val comments: String?,
    val reviewDate: Date?,
    val lastUpdated: Date?,
    val compCode: String?
) {
    /**
     * All seven fields go to createFull in declaration order; rating alone is non-null, and other
     * nulls pass unchanged.
     */
    fun toVehicleRecordReview(): VehicleRecordReview = VehicleRecordReview.createFull(id, rating, title, comments, reviewDate, lastUpdated, compCode)
}
