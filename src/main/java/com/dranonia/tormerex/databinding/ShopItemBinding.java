/*
 * Abstract data binding for one shop entry, with final references to its text, rating, icon and
 * container views. The layout variables are a ShopModel, a subtitle and a selected flag, kept in
 * public fields for the concrete binding to apply to those views.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

public abstract class ShopItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final TextView statusText;

  /**
   * Shop data that the bound layout reads from.
   */
  public ShopModel mShop;

  public String mSubtitle;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  public Boolean mSelected;

  public ShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shopName, TextView shopAddress, ConstraintLayout container, TextView distanceText,
      TextView phoneText, TextView hoursText, RatingBar ratingBar, TextView reviewCount,
      ImageView shopIcon, TextView statusText) {
    // The superclass receives the binding component, root and local field count; the view fields
    // are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.shopName = shopName;
    this.shopAddress = shopAddress;
    this.container = container;
    this.distanceText = distanceText;
    this.phoneText = phoneText;
    this.hoursText = hoursText;
    this.ratingBar = ratingBar;
    this.reviewCount = reviewCount;
    this.shopIcon = shopIcon;
    this.statusText = statusText;
  }
}
