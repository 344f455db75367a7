/*
 * Wraps the list_item_entered_shop layout: a RelativeLayout root with an icon, a divider, a
 * details container and two text views. inflate builds the layout, optionally adds it to the
 * parent, and hands it to bind. bind finds each required child by id in a fixed order and
 * constructs the instance only when all five are present.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ShopListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final TextView shopCompName;

  public ShopListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailsLayout, @NonNull View divider, @NonNull ImageView itemIcon,
      @NonNull TextView shopAddress, @NonNull TextView shopCompName) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.divider = divider;
    this.itemIcon = itemIcon;
    this.shopAddress = shopAddress;
    this.shopCompName = shopCompName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id naming that view; a row lacking shopAddress fails with a
    // message whose resource name ends in id/shopAddress, even if shopCompName is missing too.
    missingId: {
      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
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

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view NullPointerException.
      return new ShopListItemBinding((RelativeLayout) rootView, detailsLayout, divider, itemIcon,
          shopAddress, shopCompName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching happens through addView only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_entered_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
