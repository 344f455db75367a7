/*
 * Fills the eight view fields of a shop list item from the item's layout: name, rating bar and
 * details, address, distance, logo and two icons. unbind nulls them again. Each lookup both
 * requires the id and checks the view's class, so a missing view or one of another class throws
 * while the binding is built.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopViewHolder_ViewBinding implements Unbinder {
  public ShopViewHolder target;

  public ShopViewHolder_ViewBinding(ShopViewHolder target, View source) {
    this.target = target;

    // The field shopName is read from the id shopCompName, so renaming either side must keep this
    // pairing.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopCompName, "field 'shopName'", TextView.class);
    target.shopRatingBar = Utils.findRequiredViewAsType(source, R.id.shopRatingBar, "field 'shopRatingBar'", RatingBar.class);
    target.shopRatingDetails = Utils.findRequiredViewAsType(source, R.id.shopRatingDetails, "field 'shopRatingDetails'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shopAddress, "field 'shopAddress'", TextView.class);
    target.shopDistance = Utils.findRequiredViewAsType(source, R.id.shopDistance, "field 'shopDistance'", TextView.class);
    // The logo view must be a Fresco SimpleDraweeView rather than a plain ImageView, or the type
    // check throws.
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shopLogo, "field 'shopLogo'", SimpleDraweeView.class);
    target.rightIconView = Utils.findRequiredViewAsType(source, R.id.rightIconView, "field 'rightIconView'", ImageView.class);
    target.hasCouponView = Utils.findRequiredViewAsType(source, R.id.hasCouponView, "field 'hasCouponView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.shopRatingBar = null;
    target.shopRatingDetails = null;
    target.shopAddress = null;
    target.shopDistance = null;
    target.shopLogo = null;
    target.rightIconView = null;
    target.hasCouponView = null;
  }
}
