/*
 * Serializable value for a review reply: comment text plus optional last-updated and response
 * dates.
 */
package com.dranonia.entities.kotlin

import java.io.Serializable
import java.util.Date

data class ShopReviewAnswer(val comments: String,
                            val lastUpdated: Date?,
                            val responseDate: Date?) : Serializable {
    companion object
}
