package com.dranonia.entities.kotlin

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
                      val author: String?)
