/*
 * Holds five nullable coupon fields and converts them into a ShopProfileCoupon, tagged with the
 * shop compCode that the caller passes in.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.autovalue.ShopProfileCoupon
import java.util.Date

data class Coupon(var expirationDate: Date?, var disclaimer: String?, var service: String?, var discount: String?, var couponCode: String?) {
    fun toUIObject(shopCompCode: String): ShopProfileCoupon =
            ShopProfileCoupon.create(shopCompCode, expirationDate, disclaimer, service, discount, couponCode)
}
