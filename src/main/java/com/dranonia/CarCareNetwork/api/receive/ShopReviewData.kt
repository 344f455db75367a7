/*
 * Holds one received shop review and converts it to a ShopReview, turning the nested response into
 * a ShopReviewAnswer and keeping only the reviewer's display name. There are two converters: one
 * takes the comp code from the caller, and the other uses the compCode field.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Reviewer
import com.dranonia.entities.autovalue.ShopReview
import java.util.Date

class ShopReviewData
{
    var id: String? = null
    var rating: Int = 0
    var title: String? = null
    var comments: String? = null
    var createDate: Date? = null
    var updateDate: Date? = null
    var transactionDate: Date? = null
    // Read only by the no-argument toUIObject; the other overload ignores it.
    var compCode: String? = null
    var reviewer: Reviewer? = null
    // A null response or reviewer passes null to ShopReview.create rather than failing.
    var response: ShopReviewAnswerData? = null

    // The compCode parameter shadows the field, so the caller's value wins even when the field is
    // set.
    fun toUIObject(compCode: String): ShopReview =
            ShopReview.create(id,
                              rating,
                              title,
                              comments,
                              createDate,
                              updateDate,
                              transactionDate,
                              compCode,
                              response?.toUIObject(),
                              reviewer?.displayName)

    // Uses the compCode field as received; if it is null, null is passed on.
    fun toUIObject(): ShopReview =
            ShopReview.create(id,
                              rating,
                              title,
                              comments,
                              createDate,
                              updateDate,
                              transactionDate,
                              compCode,
                              response?.toUIObject(),
                              reviewer?.displayName)

    override fun toString(): String
    {
        return "ShopReviewData{" +
                ", id='" + id + '\''.toString() +
                ", rating=" + rating +
                ", title='" + title + '\''.toString() +
                ", comments='" + comments + '\''.toString() +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", transactionDate=" + transactionDate +
                ", compCode='" + compCode + '\''.toString() +
                ", reviewer=" + reviewer +
                ", response=" + response +
                '}'.toString()
    }
}
