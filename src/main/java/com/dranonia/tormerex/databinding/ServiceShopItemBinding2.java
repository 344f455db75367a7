/*
 * Data-binding base for a service shop item, holding final references to thirteen views, among
 * them an image, a rating bar and a ConstraintLayout, plus three bindable values: a shop
 * identifier string, a ShopModel and a click listener. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and then stores each view. The class
 * declares no setters or inflate methods, so the bindable fields are set directly or by a
 * subclass.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

public abstract class ServiceShopItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView shopDistance;

  @NonNull
  public final ConstraintLayout shopLayout;

  @NonNull
  public final TextView shopPhone;

  @NonNull
  public final TextView shopHours;

  @NonNull
  public final TextView shopReviewCount;

  @NonNull
  public final TextView shopTag;

  @NonNull
  public final TextView shopStatus;

  @NonNull
  public final TextView shopPrice;

  @NonNull
  public final RatingBar shopRatingBar;

  @NonNull
  public final TextView shopMessage;

  @Bindable
  public String mShopIdentifier;

  /**
   * Public and non-final; assigning this field directly runs no code in this class.
   */
  @Bindable
  public ShopModel mShop;

  @Bindable
  public View.OnClickListener mClickListener;

  public ServiceShopItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shopName, TextView shopAddress, ImageView shopImage, TextView shopDistance,
      ConstraintLayout shopLayout, TextView shopPhone, TextView shopHours, TextView shopReviewCount,
      TextView shopTag, TextView shopStatus, TextView shopPrice, RatingBar shopRatingBar,
      TextView shopMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopName = shopName;
    this.shopAddress = shopAddress;
    this.shopImage = shopImage;
    this.shopDistance = shopDistance;
    this.shopLayout = shopLayout;
    this.shopPhone = shopPhone;
    this.shopHours = shopHours;
    this.shopReviewCount = shopReviewCount;
    this.shopTag = shopTag;
    this.shopStatus = shopStatus;
    this.shopPrice = shopPrice;
    this.shopRatingBar = shopRatingBar;
    this.shopMessage = shopMessage;
  }
}
