package com.dranonia.entities.kotlin

import android.content.Context
import com.dranonia.entities.StringResourceIds
import java.io.Serializable
import java.util.Date

/**
 * A shop review as the shop screens show it; answer is the shop's latest approved response.
 */
data class ShopReview(val id: String,
                      val rating: Int,
                      val title: String?,
                      val comments: String?,
                      val date: Date?,
                      val lastUpdated: Date?,
                      val tranDate: Date?,
                      val compCode: String?,
                      val answer: ShopReviewAnswer?,
                      val author: String?) : Serializable {

    /** Review orders offered on the shop screen; the option labels follow the declaration order. */
    enum class Sorting(val labelResId: Int, val comparator: Comparator<ShopReview>) {
        MOST_RECENT(StringResourceIds.label_most_recent, SortByDateDescending()),
        MOST_FAVORABLE(StringResourceIds.label_most_favorable, ThenByDateDescending(SortByRatingDescending())),
        MOST_CRITICAL(StringResourceIds.label_most_critical, ThenByDateDescending(SortByRatingAscending()));

        companion object {
            fun sortOptions(context: Context): List<String> = values().map { context.getString(it.labelResId) }
        }
    }
}
