/*
 * Inflates the custom_view_filter_input layout directly into a caller-supplied parent and returns
 * typed references to five of its views. Unlike a holder that owns its own root, this one keeps
 * the parent itself as its root. That is why rootView is a plain View and there is no parent-less
 * inflate. bind searches under whatever view it is given and throws on the first missing id.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomViewFilterInputBinding implements ViewBinding {
  /**
   * The container passed to inflate, not a view from this layout, so its type is left as View.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextInputEditText filterInput;

  @NonNull
  public final TextInputLayout filterInputLayout;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final ImageView magIcon;

  public CustomViewFilterInputBinding(@NonNull View rootView, @NonNull ImageView cancelIcon,
      @NonNull TextInputEditText filterInput, @NonNull TextInputLayout filterInputLayout,
      @NonNull RelativeLayout filterLayout, @NonNull ImageView magIcon) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.filterInput = filterInput;
    this.filterInputLayout = filterInputLayout;
    this.filterLayout = filterLayout;
    this.magIcon = magIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewFilterInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked @NonNull, yet it is still checked, so a null fails early with the
    // message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout's views to parent.
    inflater.inflate(R.layout.custom_view_filter_input, parent);
    // Binding parent means the lookups search the whole parent subtree, and the first view found
    // for each id is used.
    return bind(parent);
  }

  @NonNull
  public static CustomViewFilterInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.cancelIcon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.filterInput;
      TextInputEditText filterInput = ViewBindings.findChildViewById(rootView, id);
      if (filterInput == null) {
        break missingId;
      }

      id = R.id.filterInputLayout;
      TextInputLayout filterInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterInputLayout == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.magIcon;
      ImageView magIcon = ViewBindings.findChildViewById(rootView, id);
      if (magIcon == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root.
      return new CustomViewFilterInputBinding(rootView, cancelIcon, filterInput, filterInputLayout,
          filterLayout, magIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
