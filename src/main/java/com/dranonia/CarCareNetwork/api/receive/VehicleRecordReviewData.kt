/*
 * Holds a received review of a vehicle record and builds a VehicleRecordReview from all its fields
 * via createFull.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.VehicleRecordReview

import java.io.Serializable
import java.util.Date

class VehicleRecordReviewData : Serializable {
    var id: String? = null
    var rating: Int = 0
    var title: String? = null
    var comments: String? = null
    var createDate: Date? = null
    var updateDate: Date? = null
    var compCode: String? = null

    override fun toString(): String {
        return "VehicleRecordReviewData{" +
            "id='" + id + '\''.toString() +
            ", rating=" + rating +
            ", title='" + title + '\''.toString() +
            ", comments='" + comments + '\''.toString() +
            ", createDate=" + createDate +
            ", updateDate=" + updateDate +
            ", compCode='" + compCode + '\''.toString() +
            '}'.toString()
    }

    fun toUIObject(): VehicleRecordReview {
        // A review that was never updated gets its create date as the update date. This writes
        // back into the field, so later calls and toString also see the copied date.
        if (updateDate == null) {
            updateDate = createDate
        }

        return VehicleRecordReview.createFull(
                id, rating, title, comments, createDate, updateDate, compCode
        )
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable across compatible changes
         * to the class.
         */
        private const val serialVersionUID: Long = -6178355883931261209
    }
}
