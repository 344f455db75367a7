/*
 * Declares the abstract data-binding base for a shop coupon layout. It holds the coupon custom
 * view and its ConstraintLayout container, both set once in the constructor. Its four public
 * variables stay null until assigned.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.entities.kotlin.ShopProfileCoupon;
import com.dranonia.tormerex.feature.common.view.custom.ShopCouponCustomView;
import com.dranonia.util.region.Region;

public abstract class ShopCouponBaseBinding extends ViewDataBinding {
  public final ShopCouponCustomView couponView;

  public final ConstraintLayout containerLayout;

  /**
   * A boxed Boolean, so null is a third possible state alongside true and false.
   */
  public Boolean couponEnabled;

  public Region region;

  public ServiceShop serviceShop;

  public ShopProfileCoupon shopInfo;

  public ShopCouponBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShopCouponCustomView couponView, ConstraintLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponView = couponView;
    this.containerLayout = containerLayout;
  }
}
