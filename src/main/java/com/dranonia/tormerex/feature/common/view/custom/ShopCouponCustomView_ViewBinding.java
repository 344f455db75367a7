/*
 * Binds the six TextViews of a ShopCouponCustomView (discount, service, shop name, shop address,
 * disclaimer and code) and one plain import view, then nulls all seven in unbind. Each lookup
 * checks that the id exists, and the typed ones also check that the view is a TextView.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class ShopCouponCustomView_ViewBinding implements Unbinder {
  public ShopCouponCustomView target;

  public ShopCouponCustomView_ViewBinding(ShopCouponCustomView target, View source) {
    this.target = target;

    target.couponDiscount = Utils.findRequiredViewAsType(source, R.id.couponDiscount, "field 'couponDiscount'", TextView.class);
    target.couponService = Utils.findRequiredViewAsType(source, R.id.couponService, "field 'couponService'", TextView.class);
    target.couponShopName = Utils.findRequiredViewAsType(source, R.id.couponShopName, "field 'couponShopName'", TextView.class);
    target.couponShopAddress = Utils.findRequiredViewAsType(source, R.id.couponShopAddress, "field 'couponShopAddress'", TextView.class);
    target.couponDisclaimer = Utils.findRequiredViewAsType(source, R.id.couponDisclaimer, "field 'couponDisclaimer'", TextView.class);
    target.couponCode = Utils.findRequiredViewAsType(source, R.id.couponCode, "field 'couponCode'", TextView.class);
    // importCoupon is stored as a plain View with no listener attached here, so any view class may
    // sit under that id.
    target.importCoupon = Utils.findRequiredView(source, R.id.importCoupon, "field 'importCoupon'");
  }

  @Override
  public void unbind() {
    ShopCouponCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind sees null and throws.
    this.target = null;

    target.couponDiscount = null;
    target.couponService = null;
    target.couponShopName = null;
    target.couponShopAddress = null;
    target.couponDisclaimer = null;
    target.couponCode = null;
    target.importCoupon = null;
  }
}
