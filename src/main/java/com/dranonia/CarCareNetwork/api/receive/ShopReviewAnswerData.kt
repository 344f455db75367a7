/*
 * Carries a review response's text and dates as received and passes them unchanged to
 * ShopReviewAnswer.create, in the order comments, update date, create date.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.ShopReviewAnswer
import java.util.Date

class ShopReviewAnswerData
{
    var comments: String? = null
    var updateDate: Date? = null
    var createDate: Date? = null

    fun toUIObject(): ShopReviewAnswer = ShopReviewAnswer.create(comments, updateDate, createDate)

    override fun toString(): String
    {
        return "ShopReviewAnswerData{" +
                "comments='" + comments + '\''.toString() +
                ", updateDate=" + updateDate +
                ", createDate=" + createDate +
                '}'.toString()
    }
}
