/*
 * Models one received review and maps it to a VehicleRecordReview, filling a missing update date
 * from the creation date first.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.autovalue.VehicleRecordReview
import java.util.Date

data class Review(
    var updateDate: Date? = null,
    val comments: String? = null,
    val response: ReviewResponse? = null,
    val rating: Int = 0,
    val id: String? = null,
    val reviewer: Reviewer? = null,
    val title: String? = null,
    val transactionDate: String? = null,
    val compCode: String? = null,
    val createDate: Date? = null,
    val status: String? = null,
    val vhdbId: String? = null
) {

    /**
     * Convert this object to its UIObject counterpart.
     */
    fun toUIObject(): VehicleRecordReview {
        // A null updateDate is replaced in place by createDate, so later calls see the filled
        // value; if both are null it stays null.
        updateDate ?: let { updateDate = createDate }
        return VehicleRecordReview.createFull(
            id,
            rating,
            title,
            comments,
            createDate,
            updateDate,
            compCode
        )
    }
}
