/*
 * Streams one shop's reviews by reading ShopReviewEntity rows and converting each to a ShopReview.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.ShopReviewEntity
import com.dranonia.entities.kotlin.ShopReview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Dao
abstract class ShopReviewDao : BaseDao<ShopReviewEntity> {

    /**
     * Room re-emits when the table changes anywhere, so distinctUntilChanged skips equal lists
     * before each entity is converted.
     */
    fun getShopReviews(shopCompCode: String): Flow<List<ShopReview>> = getShopReviewEntities(shopCompCode).distinctUntilChanged().map { list ->
        list.map { entity ->
            entity.toShopReview()
        }
    }

    /**
     * Room implements this query, and getShopReviews maps its results.
     */
    @Query(
        "SELECT * FROM ShopReviews " +
                "WHERE shopCompCode = :shopCompCode"
    )
    abstract fun getShopReviewEntities(shopCompCode: String): Flow<List<ShopReviewEntity>>
}
