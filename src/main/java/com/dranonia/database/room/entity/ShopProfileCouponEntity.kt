/*
 * Stores coupons offered by a service shop, tied to the shop row by its comp code, and converts
 * each one to ShopProfileCoupon.
 */
package com.dranonia.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.dranonia.entities.kotlin.ShopProfileCoupon
import java.util.Date

/**
 * Deleting a shop cascades to its coupons; since the child column is nullable, a coupon with a
 * null shop code is not checked against any shop.
 */
@Entity(tableName = "shop_profile_coupons", foreignKeys = [
    ForeignKey(entity = ServiceShopEntity::class,
            parentColumns = arrayOf("comp_code"),
            childColumns = arrayOf("service_facility_shop_id"),
            onDelete = ForeignKey.CASCADE)])
data class ShopProfileCouponEntity(

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        val id: Long?,

        @ColumnInfo(name = "service_facility_shop_id", index = true)
        val shopCompCode: String?,

        @ColumnInfo(name = "expiration_date")
        val expirationDate: Date?,

        @ColumnInfo(name = "disclaimer")
        val disclaimer: String?,

        @ColumnInfo(name = "service")
        val service: String?,

        @ColumnInfo(name = "discount")
        val discount: String?,

        @ColumnInfo(name = "coupon_code")
        val couponCode: String?) {

    // The id is dropped, couponCode may stay null, and the other five fields must be present or
    // the !! unwraps throw.
    fun toShopProfileCoupon() =
            ShopProfileCoupon(shopCompCode!!, expirationDate!!, disclaimer!!, service!!, discount!!, couponCode)

    companion object {
        const val TABLE_NAME = "shop_coupon"
        const val COL_SHOP_NUMBER = "coupon_shop_comp_code"
        const val COL_EXP_DATE = "expiration_date"
    }
}
