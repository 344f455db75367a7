/*
 * Declares a data binding for the service shop detail layout. Its final view fields and nested
 * badge binding are set once by the constructor, and four bindable variables have abstract setters
 * that a concrete subclass implements. Several further view and binding fields are plain mutable
 * fields that the constructor leaves null.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.entities.kotlin.ShopProfileCoupon;
import com.dranonia.tormerex.feature.common.view.custom.ShopCouponCustomView;
import com.dranonia.util.region.Region;
import com.google.android.material.button.MaterialButton;

public abstract class ServiceShopDetailBinding extends ViewDataBinding {

  @NonNull
  public final TextView addressText;

  @NonNull
  public final Button callButton;

  @NonNull
  public final ShopCouponCustomView couponView;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final MaterialButton directionsButton;

  /**
   * A nested binding for the badge layout, not a view; couponBanner below has the same type.
   */
  @NonNull
  public final LifeTimeDealerBadgeBinding headerBinding;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView titleText;

  /** The co-branding dialog's views: the hours label, the rating row, the favourite and action buttons. */
  public TextView hoursLabel;

  public CoBrandingRatingBinding ratingLayout;

  public View favoriteButton;

  public MaterialButton actionButton;
  /** The dashboard favourite-shop card's views: details button, lifetime-dealer banner, "courtesy of" row. */
  public View viewDetailsButton;
  public LifeTimeDealerBadgeBinding couponBanner;
  public View courtesyLayout;

  /**
   * The four m-prefixed fields hold the bound variables; they start null, and the abstract setters
   * are the declared way to change them.
   */
  public Region mRegion;

  public ShopProfileCoupon mShopDetails;

  public ServiceShop mServiceShop;

  /**
   * A boxed Boolean, so it can be true, false or null.
   */
  public Boolean mShowCoupon;

  /**
   * Argument order differs from field order; only the eleven final fields are assigned, each
   * matched by name.
   */
  public ServiceShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, LifeTimeDealerBadgeBinding headerBinding, TextView distanceText,
      TextView hoursText, Button callButton, MaterialButton directionsButton, TextView nameText,
      ShopCouponCustomView couponView, TextView phoneText, TextView titleText, RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.headerBinding = headerBinding;
    this.distanceText = distanceText;
    this.hoursText = hoursText;
    this.callButton = callButton;
    this.directionsButton = directionsButton;
    this.nameText = nameText;
    this.couponView = couponView;
    this.phoneText = phoneText;
    this.titleText = titleText;
    this.ratingBar = ratingBar;
  }

  /**
   * Each setter accepts null; how a value reaches the views is up to the implementing subclass.
   */
  public abstract void setRegion(@Nullable Region region);

  public abstract void setShopDetails(@Nullable ShopProfileCoupon shopDetails);

  public abstract void setServiceShop(@Nullable ServiceShop serviceShop);

  public abstract void setShowCoupon(@Nullable Boolean showCoupon);
}
