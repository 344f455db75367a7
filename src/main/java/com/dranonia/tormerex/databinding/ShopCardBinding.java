/*
 * Wraps an existing shop-card view tree whose ConstraintLayout root holds two buttons, a shop
 * name, a divider and start and end guidelines. Only bind is offered, so callers pass a view that
 * is already inflated. bind checks six ids in order and throws with the first one missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.button.MaterialButton;

/**
 * All six children and the root are final and assigned once by the constructor.
 */
public final class ShopCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton contactShopBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView shopNameText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialButton tiresCheckedBtn;

  /**
   * No null checks happen here; bind supplies only views it has already found.
   */
  public ShopCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton contactShopBtn, @NonNull View divider,
      @NonNull Guideline endGuideline, @NonNull TextView shopNameText,
      @NonNull Guideline startGuideline, @NonNull MaterialButton tiresCheckedBtn) {
    this.rootView = rootView;
    this.contactShopBtn = contactShopBtn;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.shopNameText = shopNameText;
    this.startGuideline = startGuideline;
    this.tiresCheckedBtn = tiresCheckedBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind repeats its six lookups on every call, so a caller that needs the references again should
   * keep the returned binding.
   */
  @NonNull
  public static ShopCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // id is updated before each search, so a break leaves id naming the failing view; for example,
    // a missing divider stops the search before endGuideline.
    missingId: {
      id = R.id.contactShopBtn;
      MaterialButton contactShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactShopBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The guidelines are required like any other view, so a layout that drops either one fails
      // bind even though neither is displayed.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.shopNameText;
      TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tiresCheckedBtn;
      MaterialButton tiresCheckedBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiresCheckedBtn == null) {
        break missingId;
      }

      // The cast happens after all six lookups succeed and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ShopCardBinding((ConstraintLayout) rootView, contactShopBtn, divider, endGuideline,
          shopNameText, startGuideline, tiresCheckedBtn);
    }
    // The failing id is turned into its resource name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
