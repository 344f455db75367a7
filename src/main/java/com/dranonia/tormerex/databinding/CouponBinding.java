/*
 * Wraps an already built coupon view tree in a holder for its container, icon and text. There is
 * no inflate method, so callers always pass bind a view whose root is a ConstraintLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CouponBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, filled by casting the root in bind.
   */
  public final ConstraintLayout couponContainer;

  public final ImageView couponIcon;

  public final TextView couponText;

  public CouponBinding(ConstraintLayout rootView, ConstraintLayout couponContainer,
      ImageView couponIcon, TextView couponText) {
    this.rootView = rootView;
    this.couponContainer = couponContainer;
    this.couponIcon = couponIcon;
    this.couponText = couponText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CouponBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    ConstraintLayout couponContainer = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.couponIcon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.couponText;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      return new CouponBinding((ConstraintLayout) rootView, couponContainer, couponIcon, couponText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
