/*
 * Carries one coupon from a shop profile and converts it into the ShopProfileCoupon entity. The
 * coupon's own fields say nothing of which shop it belongs to, so the caller supplies the shop's
 * code at conversion time. Every field is optional and passes through as is.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.ShopProfileCoupon

import java.util.Date

class ShopProfileCouponData {
    /**
     * May be null; it is handed to ShopProfileCoupon.create without any check or formatting.
     */
    var expirationDate: Date? = null
    var disclaimer: String? = null
    var service: String? = null
    var discount: String? = null
    var couponCode: String? = null

    /**
     * Debug string in which null text fields print as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "ShopProfileCouponData{" +
                "expirationDate=" + expirationDate +
                ", disclaimer='" + disclaimer + '\''.toString() +
                ", service='" + service + '\''.toString() +
                ", discount='" + discount + '\''.toString() +
                ", couponCode='" + couponCode + '\''.toString() +
                '}'.toString()
    }

    /**
     * shopCompCode is the owning shop's code; ShopData.toUIObject passes its own compCode here for
     * every coupon.
     */
    fun toUIObject(shopCompCode: String): ShopProfileCoupon {
        return ShopProfileCoupon.create(shopCompCode, expirationDate, disclaimer, service, discount, couponCode)
    }

}
