/*
 * Holds a shop coupon, with two derived flags and conversion to and from the autovalue
 * ShopProfileCoupon.
 */
package com.dranonia.entities.kotlin

import java.util.Date

data class ShopProfileCoupon(
        val compCode: String,
        val expirationDate: Date,
        val disclaimer: String,
        val service: String,
        val discount: String,
        val couponCode: String?
) {
    /**
     * Both flags are computed once at construction, so a coupon kept past its expirationDate still
     * reports true. Body properties are also left out of equals and hashCode.
     */
    val isUnexpired = expirationDate.after(Date())
    val hasCouponCode = couponCode != null && couponCode.isNotEmpty()

    fun toAutoValue(): com.dranonia.entities.autovalue.ShopProfileCoupon = com.dranonia.entities.autovalue.ShopProfileCoupon.create(
            compCode,
            expirationDate,
            disclaimer,
            service,
            discount,
            couponCode
    )

    companion object {


        // compCode is read from shopCompCode().
        fun fromAutoValue(oldCoupon: com.dranonia.entities.autovalue.ShopProfileCoupon) = ShopProfileCoupon(
                oldCoupon.shopCompCode(),
                oldCoupon.expirationDate(),
                oldCoupon.disclaimer(),
                oldCoupon.service(),
                oldCoupon.discount(),
                oldCoupon.couponCode()
        )
    }
}
