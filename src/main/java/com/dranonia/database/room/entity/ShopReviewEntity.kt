/*
 * Defines the Room table shop_review for reviews. The latest approved shop reply is stored as
 * extra columns prefixed with latest_approved_shop_response_, and toShopReview turns a row into
 * the domain ShopReview.
 */
package com.dranonia.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dranonia.entities.kotlin.ShopReview
import java.util.Date

@Entity(tableName = "shop_review")
data class ShopReviewEntity(
    @ColumnInfo("review_id") @PrimaryKey(autoGenerate = true) val id: Int?,
    @ColumnInfo("server_id") val serverId: String?,
    @ColumnInfo("rating") val rating: Int?,
    @ColumnInfo("title") val title: String?,
    @ColumnInfo("comments") val comments: String?,
    @ColumnInfo("review_date") val reviewDate: Date?,
    @ColumnInfo("last_updated") val lastUpdated: Date?,
    @ColumnInfo("tran_date") val tranDate: Date?,
    @ColumnInfo("comp_code") val compCode: String?,
    @Embedded(prefix = "latest_approved_shop_response_") val latestApprovedShopResponse: ShopReviewAnswerEntity?,
    @ColumnInfo("reviewer") val reviewer: String?
) {
    /**
     * serverId and rating must be present, or !! throws. A null embedded reply becomes a null
     * answer, but a non-null reply whose comments column is null still throws inside its own
     * conversion.
     */
    fun toShopReview() = ShopReview(
        serverId!!,
        rating!!,
        title,
        comments,
        reviewDate,
        lastUpdated,
        tranDate,
        compCode,
        latestApprovedShopResponse?.toShopReview(),
        reviewer
    )
}
