/*
 * Binds a shop filter bar rooted at a ConstraintLayout to a Material filter button, a shop count
 * text and a view-switch button. Only bind is given, so callers inflate the layout and pass the
 * root; bind finds the three children by ID in order and throws naming the first missing one.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.button.MaterialButton;

public final class ShopFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as MaterialButton, so the filter_button view must be one; a plain Button under that ID
   * fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final TextView shopCountTextView;

  @NonNull
  public final Button switchViewButton;

  public ShopFilterBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton filterButton,
      @NonNull TextView shopCountTextView, @NonNull Button switchViewButton) {
    this.root = root;
    this.filterButton = filterButton;
    this.shopCountTextView = shopCountTextView;
    this.switchViewButton = switchViewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShopFilterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.filter_button;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.shop_count_textView;
      TextView shopCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopCountTextView == null) {
        break missingId;
      }

      id = R.id.switch_view_btn;
      Button switchViewButton = ViewBindings.findChildViewById(rootView, id);
      if (switchViewButton == null) {
        break missingId;
      }

      // The root is cast, not searched, so the layout's top view must be a ConstraintLayout.
      return new ShopFilterBinding((ConstraintLayout) rootView, filterButton, shopCountTextView,
          switchViewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
