/*
 * Keeps references to the two text views of a shop list row in R.layout.list_item_find_shop.
 * inflate builds the row and passes its LinearLayout root to bind, which looks up the address and
 * name by id. bind throws a NullPointerException naming the first of the two that is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ListItemFindShopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView shopAddress;

  /**
   * Found by the id R.id.shopCompName, which differs from the field name.
   */
  @NonNull
  public final TextView shopName;

  public ListItemFindShopBinding(@NonNull LinearLayout rootView, @NonNull TextView shopAddress,
      @NonNull TextView shopName) {
    this.rootView = rootView;
    this.shopAddress = shopAddress;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFindShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout parameters, and the row is added by hand
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_find_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFindShopBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // id keeps the last id looked up, so the message after the block names the view that failed.
    missingId: {
      id = R.id.shopAddress;
      TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shopCompName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // Requires the row's root to be a LinearLayout.
      return new ListItemFindShopBinding((LinearLayout) rootView, shopAddress, shopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
