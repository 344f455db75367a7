/*
 * Binds a shop rating list item; this class has no inflate method and is reached only through bind
 * on an already inflated view. bind looks up each required child of the RelativeLayout root in
 * order. For the two included layouts it finds the include's root by id and wraps it in that
 * layout's own binding, so the coupon and badge views are reached through nested bindings. The
 * first missing id stops the lookups and is reported in a NullPointerException. Otherwise every
 * field points into the one tree whose root getRoot returns.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ShopRatingItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnScheduleService;

  @NonNull
  public final RelativeLayout content;

  /**
   * Holds a nested binding, not a view. The included views are reached through its own fields and
   * its getRoot.
   */
  @NonNull
  public final CouponBinding couponAvailableView;

  @NonNull
  public final LifeTimeDealerBadgeBinding lifetimeDealerBadge;

  @NonNull
  public final TextView notEnrolled;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final TextView shopCompName;

  @NonNull
  public final TextView shopDistance;

  @NonNull
  public final SimpleDraweeView shopLogo;

  @NonNull
  public final TextView shopRating;

  @NonNull
  public final RatingBar shopRatingBar;

  @NonNull
  public final TextView shopReviews;

  @NonNull
  public final TextView txtBannerTitle;

  /**
   * Stores the two nested bindings alongside the plain views and checks nothing. Only bind makes
   * sure all of them come from one tree.
   */
  public ShopRatingItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnScheduleService,
      @NonNull RelativeLayout content, @NonNull CouponBinding couponAvailableView,
      @NonNull LifeTimeDealerBadgeBinding lifetimeDealerBadge, @NonNull TextView notEnrolled,
      @NonNull ImageView rightIconView, @NonNull TextView shopAddress,
      @NonNull TextView shopCompName, @NonNull TextView shopDistance,
      @NonNull SimpleDraweeView shopLogo, @NonNull TextView shopRating,
      @NonNull RatingBar shopRatingBar, @NonNull TextView shopReviews,
      @NonNull TextView txtBannerTitle) {
    this.rootView = rootView;
    this.btnScheduleService = btnScheduleService;
    this.content = content;
    this.couponAvailableView = couponAvailableView;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without an inflate method, the caller must inflate the layout and pass its root here.
   */
  @NonNull
  public static ShopRatingItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnScheduleService;
      Button btnScheduleService = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleService == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.couponAvailableView;
      // The include is first found as a plain View by its id, so a missing include is reported as
      // couponAvailableView. Its inner views are resolved afterwards by CouponBinding.bind, not
      // here.
      View couponAvailableView = ViewBindings.findChildViewById(rootView, id);
      if (couponAvailableView == null) {
        break missingId;
      }
      CouponBinding binding_couponAvailableView = CouponBinding.bind(couponAvailableView);

      id = R.id.lifetimeDealerBadge;
      View lifetimeDealerBadge = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeDealerBadge == null) {
        break missingId;
      }
      // The badge include takes the same two steps: find its root by id, then bind it. This nested
      // binding is built before the later lookups run, so its work is already done even if a later
      // view turns out missing and bind throws.
      LifeTimeDealerBadgeBinding binding_lifetimeDealerBadge =
          LifeTimeDealerBadgeBinding.bind(lifetimeDealerBadge);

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

      // The root is cast to RelativeLayout only at the end, after all lookups, so a missing child
      // is reported before a wrong root type could throw a ClassCastException. The nested
      // bindings, not the raw include views, are what go to the constructor.
      return new ShopRatingItemBinding((RelativeLayout) rootView, btnScheduleService, content,
          binding_couponAvailableView, binding_lifetimeDealerBadge, notEnrolled, rightIconView,
          shopAddress, shopCompName, shopDistance, shopLogo, shopRating, shopRatingBar, shopReviews,
          txtBannerTitle);
    }
    // Reached only by a break, with id set to the lookup that failed. For example, if every view
    // up to shopRatingBar exists but shopReviews does not, the message names shopReviews and
    // txtBannerTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
