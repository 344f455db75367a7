/*
 * Binding adapters for layout XML: one passes a shop coupon, its shop and a region into a
 * ShopCouponCustomView, the other sets a start compound drawable on a TextView from a resource id.
 */
@file:JvmName("DataBindingAdapters")

package com.dranonia.tormerex.util.databindingadapters

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopProfileCoupon
import com.dranonia.tormerex.feature.common.view.custom.ShopCouponCustomView
import com.dranonia.util.region.Region

/**
 * All four attributes sit in one value array, so by default the adapter applies only when a layout
 * sets every one of them.
 */
@BindingAdapter(value = ["couponItem", "serviceShop", "canBeImported", "region"])
fun bindCoupon(view: ShopCouponCustomView, coupon: ShopProfileCoupon?, serviceShop: ServiceShop?, canBeImported: Boolean?, region: Region?) {
    view.bindCoupon(coupon, serviceShop, region)
}

@BindingAdapter(value = ["android:drawableStart"])
fun setCompoundDrawableStart(view: TextView, resource: Int) {
    // The relative variant places the drawable at the start side, which flips with layout
    // direction; the zeros leave top, end and bottom without drawables.
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, 0, 0, 0)
}
