/*
 * Shows a shop's coupon card. bindCoupon fills in the discount, service, shop name and address,
 * disclaimer, an optional coupon code and a region logo. It then sets one content description on
 * couponView, built from the same data, so the card is announced as a single item.
 */
package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopProfileCoupon
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.CustomViewShopCouponBinding
import com.dranonia.util.region.Region
import java.util.Locale

class ShopCouponCustomView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    init {
        initBinding(context)
    }

    /**
     * Uppercases with the default locale to match the visible labels. The code part uses
     * shop_coupon_code and is appended after a space; it is empty when the coupon has no code.
     */
    private fun buildDescription(shop: ServiceShop, coupon: ShopProfileCoupon): String {
        val shopName = shop.companyName
        val shopAddress = shop.formatAddressSingleLine()
        val discount = "${coupon.discount.uppercase(Locale.getDefault())} ${coupon.service.uppercase(Locale.getDefault())}"
        val disclaimer = coupon.disclaimer
        val couponCode = if (coupon.hasCouponCode) {
            binding.couponView.context.getString(R.string.shop_coupon_code, coupon.couponCode)
        } else {
            ""
        }
        return binding.couponView.context.getString(R.string.shop_coupon_desc, shopName, shopAddress, discount, disclaimer) + " " +
                couponCode.ifBlank { "" }
    }

    private fun initBinding(context: Context?) {
        if (isInEditMode) return
        // binding is declared below, but lateinit has no initializer, so assigning it from init
        // before its declaration works.
        binding = CustomViewShopCouponBinding.inflate(LayoutInflater.from(context), this)
    }

    private lateinit var binding: CustomViewShopCouponBinding

    /**
     * Does nothing unless all three arguments are non-null, leaving any earlier values on screen.
     * Example: a coupon without a code hides couponCode; Region.CA selects the Canada logo and any
     * other region selects the default one. importCoupon is always hidden here.
     */
    fun bindCoupon(coupon: ShopProfileCoupon?, serviceShop: ServiceShop?, region: Region?) {
        if (coupon != null && serviceShop != null && region != null) {
            binding.couponDiscount.text = coupon.discount.uppercase(Locale.getDefault())
            binding.couponService.text = coupon.service.uppercase(Locale.getDefault())
            binding.couponShopName.text = serviceShop.companyName
            binding.couponShopAddress.text = serviceShop.formatAddressSingleLine()
            binding.couponDisclaimer.text = coupon.disclaimer
            val couponCode = if (coupon.hasCouponCode) {
                binding.couponCode.resources.getString(R.string.label_coupon_code, coupon.couponCode)
            } else {
                null
            }
            binding.couponCode.text = couponCode
            binding.couponCode.visibility = if (couponCode == null) GONE else VISIBLE
            binding.couponCfxLogo.setImageResource(if (region == Region.CA) R.drawable.ic_logo_dranonia_canada else R.drawable.ic_logo_dranonia)
            binding.importCoupon.visibility = GONE
            binding.couponView.contentDescription = buildDescription(serviceShop, coupon)
        }
    }
}
