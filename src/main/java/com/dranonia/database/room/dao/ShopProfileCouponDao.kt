/*
 * Room DAO that watches the coupons stored for one shop code and emits only the coupon with the
 * latest expiry date, converted to a ShopProfileCoupon.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.ShopProfileCouponEntity
import com.dranonia.entities.kotlin.ShopProfileCoupon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
abstract class ShopProfileCouponDao : BaseDao<ShopProfileCouponEntity> {
    @Query("""
    SELECT * FROM ${ShopProfileCouponEntity.TABLE_NAME} WHERE ${ShopProfileCouponEntity.COL_SHOP_NUMBER}=:shopCompCode ORDER BY ${ShopProfileCouponEntity.COL_EXP_DATE} DESC LIMIT 1
    """
    )
    /**
     * Emits null when no coupon row matches the code.
     */
    abstract fun observeCouponByShopCompCode(shopCompCode: String): Flow<ShopProfileCouponEntity?>

    fun getShopCoupon(shopCompCode: String): Flow<ShopProfileCoupon?> {
        // The safe call passes a null through as null. With no distinctUntilChanged here, every
        // table change produces a new emission, even if the coupon is unchanged.
        return observeCouponByShopCompCode(shopCompCode).map { it?.toShopProfileCoupon() }
    }
}
