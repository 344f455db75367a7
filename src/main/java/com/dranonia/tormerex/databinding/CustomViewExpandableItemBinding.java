/*
 * Inflates the expandable item layout into a parent view supplied by the caller, and that parent
 * becomes the binding's root. inflate adds the layout's views into the parent. bind then searches
 * the parent for the arrow icon, divider, description, icon and label in that order, and throws
 * with the first missing id. There is no detached inflate variant, so a parent is always required
 * here.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CustomViewExpandableItemBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, here the caller's parent,
   * not a fixed layout class.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemLabel;

  public CustomViewExpandableItemBinding(@NonNull View rootView, @NonNull ImageView arrowIcon,
      @NonNull View divider, @NonNull TextView itemDescription, @NonNull ImageView itemIcon,
      @NonNull TextView itemLabel) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.divider = divider;
    this.itemDescription = itemDescription;
    this.itemIcon = itemIcon;
    this.itemLabel = itemLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a NullPointerException naming parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.custom_view_expandable_item, parent);
    // bind receives parent, not the value inflate returned, so the binding's getRoot gives back
    // the caller's own view.
    return bind(parent);
  }

  @NonNull
  public static CustomViewExpandableItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemLabel;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts a root of any View type as long as the
      // five child ids are found.
      return new CustomViewExpandableItemBinding(rootView, arrowIcon, divider, itemDescription,
          itemIcon, itemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
