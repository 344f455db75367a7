/*
 * Holds the columns of a shop's reply to a review and converts them into the domain
 * ShopReviewAnswer.
 */
package com.dranonia.database.room.entity

import androidx.room.ColumnInfo
import com.dranonia.entities.kotlin.ShopReviewAnswer
import java.util.Date

data class ShopReviewAnswerEntity(
    @ColumnInfo(name = "comments") val comments: String?,
    @ColumnInfo(name = "last_updated") val lastUpdated: Date?,
    @ColumnInfo(name = "response_date") val responseDate: Date?
) {
    /**
     * comments!! throws NullPointerException when the column is null, while both dates pass
     * through and may be null.
     */
    fun toShopReview() = ShopReviewAnswer(
        comments!!,
        lastUpdated,
        responseDate
    )
}
