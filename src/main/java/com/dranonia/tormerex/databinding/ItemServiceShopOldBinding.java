/*
 * Collects typed references to the item_service_shop_old layout under a LinearLayout root. Three
 * of its children are included layouts exposed as nested bindings: CouponBinding,
 * CostEstimateBinding and LifeTimeDealerBadgeBinding. inflate creates the layout without attaching
 * and hands the root to bind. bind resolves every child in a fixed order, wrapping each included
 * view in its binding as soon as it is found, and throws a NullPointerException naming the first
 * id it cannot find. The holder is immutable once built.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemServiceShopOldBinding implements ViewBinding {
  public final LinearLayout root;

  public final Button btnScheduleService;

  public final ConstraintLayout content;

  /**
   * A nested binding over an included layout, like layoutCostEstimate and lifetimeDealerBadge;
   * their inner views are reached through these objects.
   */
  public final CouponBinding couponAvailableView;

  public final CostEstimateBinding layoutCostEstimate;

  public final LifeTimeDealerBadgeBinding lifetimeDealerBadge;

  public final TextView notEnrolled;

  public final ImageView rightIconView;

  public final TextView shopAddress;

  public final TextView shopCompName;

  public final TextView shopDistance;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so images are set on it through that
   * library's API.
   */
  public final SimpleDraweeView shopLogo;

  public final TextView shopRating;

  public final RatingBar shopRatingBar;

  public final TextView shopReviews;

  public final TextView txtBannerTitle;

  /**
   * Stores the references as given with no checks, so a binding built here directly rather than
   * through bind may hold nulls.
   */
  public ItemServiceShopOldBinding(LinearLayout rootView, Button btnScheduleService,
      ConstraintLayout content, CouponBinding couponAvailableView,
      CostEstimateBinding layoutCostEstimate, LifeTimeDealerBadgeBinding lifetimeDealerBadge,
      TextView notEnrolled, ImageView rightIconView, TextView shopAddress, TextView shopCompName,
      TextView shopDistance, SimpleDraweeView shopLogo, TextView shopRating,
      RatingBar shopRatingBar, TextView shopReviews, TextView txtBannerTitle) {
    this.root = rootView;
    this.btnScheduleService = btnScheduleService;
    this.content = content;
    this.couponAvailableView = couponAvailableView;
    this.layoutCostEstimate = layoutCostEstimate;
    this.lifetimeDealerBadge = lifetimeDealerBadge;
    this.notEnrolled = notEnrolled;
    this.rightIconView = rightIconView;
    this.shopAddress = shopAddress;
    this.shopCompName = shopCompName;
    this.shopDistance = shopDistance;
    this.shopLogo = shopLogo;
    this.shopRating = shopRating;
    this.shopRatingBar = shopRatingBar;
    this.shopReviews = shopReviews;
    this.txtBannerTitle = txtBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemServiceShopOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the item layout itself. Attachment happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_service_shop_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceShopOldBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping the return, with id still set to the
    // failing resource.
    missingId: {
      id = R.id.btnScheduleService;
      Button btnScheduleService = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleService == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.couponAvailableView;
      // Included layouts are fetched as plain Views, since only their own bind methods know the
      // views inside them.
      View couponAvailableView = ViewBindings.findChildViewById(rootView, id);
      if (couponAvailableView == null) {
        break missingId;
      }
      // Bound immediately after the lookup, so a failure inside CouponBinding.bind surfaces before
      // the later ids are checked.
      CouponBinding binding_couponAvailableView = CouponBinding.bind(couponAvailableView);

      id = R.id.layoutCostEstimate;
      View layoutCostEstimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCostEstimate == null) {
        break missingId;
      }
      CostEstimateBinding binding_layoutCostEstimate = CostEstimateBinding.bind(layoutCostEstimate);

      // Same pattern as the coupon: look up the included root, then wrap it in its own binding.
      id = R.id.lifetimeDealerBadge;
      View lifetimeDealerBadge = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeDealerBadge == null) {
        break missingId;
      }
      LifeTimeDealerBadgeBinding binding_lifetimeDealerBadge = LifeTimeDealerBadgeBinding.bind(lifetimeDealerBadge);

      id = R.id.notEnrolled;
      TextView notEnrolled = ViewBindings.findChildViewById(rootView, id);
      if (notEnrolled == null) {
        break missingId;
      }

      id = R.id.rightIconView;
      ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconView == null) {
        break missingId;
      }

      id = R.id.shopAddress;
      TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shopCompName;
      TextView shopCompName = ViewBindings.findChildViewById(rootView, id);
      if (shopCompName == null) {
        break missingId;
      }

      id = R.id.shopDistance;
      TextView shopDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopDistance == null) {
        break missingId;
      }

      id = R.id.shopLogo;
      // Typed as SimpleDraweeView; findChildViewById returns the found view as the declared type,
      // so a different view class under this id fails with a ClassCastException.
      SimpleDraweeView shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      id = R.id.shopRating;
      TextView shopRating = ViewBindings.findChildViewById(rootView, id);
      if (shopRating == null) {
        break missingId;
      }

      id = R.id.shopRatingBar;
      RatingBar shopRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingBar == null) {
        break missingId;
      }

      id = R.id.shopReviews;
      TextView shopReviews = ViewBindings.findChildViewById(rootView, id);
      if (shopReviews == null) {
        break missingId;
      }

      id = R.id.txtBannerTitle;
      TextView txtBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen children resolved, so every argument is non-null.
      return new ItemServiceShopOldBinding((LinearLayout) rootView, btnScheduleService, content,
          binding_couponAvailableView, binding_layoutCostEstimate, binding_lifetimeDealerBadge,
          notEnrolled, rightIconView, shopAddress, shopCompName, shopDistance, shopLogo, shopRating,
          shopRatingBar, shopReviews, txtBannerTitle);
    }
    // For example, if shopRatingBar is missing, id equals R.id.shopRatingBar here and the
    // exception message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
