/*
 * Binds the shop sort and search header layout: a text input with its wrapping layout, a result
 * label, a sort label and a sort Spinner, all under a ConstraintLayout root. Both inflate and a
 * direct call to bind end in bind. bind reuses the root as contentLayout and then looks up the
 * five remaining children in a fixed order. A missing child ends the walk with a
 * NullPointerException naming that id, so a returned binding always has every field set.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EpoxyHolderShopSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final TextView searchResultTextView;

  @NonNull
  public final TextView sortLabel;

  @NonNull
  public final Spinner sortOptions;

  public EpoxyHolderShopSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchInputLayout, @NonNull TextView searchResultTextView,
      @NonNull TextView sortLabel, @NonNull Spinner sortOptions) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
    this.searchResultTextView = searchResultTextView;
    this.sortLabel = sortLabel;
    this.sortOptions = sortOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyHolderShopSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created detached and is added to parent only when attachToParent is true. That
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.epoxy_holder_shop_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpoxyHolderShopSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is assigned. A root of the wrong type therefore fails with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // searchEditText is looked up before its enclosing searchInputLayout. The order only decides
      // which id is reported when both are absent.
      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.searchResultTextView;
      TextView searchResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTextView == null) {
        break missingId;
      }

      id = R.id.sortLabel;
      TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      id = R.id.sortOptions;
      Spinner sortOptions = ViewBindings.findChildViewById(rootView, id);
      if (sortOptions == null) {
        break missingId;
      }

      // rootView and contentLayout passed here refer to the same view.
      return new EpoxyHolderShopSortBinding((ConstraintLayout) rootView, contentLayout,
          searchEditText, searchInputLayout, searchResultTextView, sortLabel, sortOptions);
    }
    // Reached only through a break, so id is always assigned here. A missing sortOptions, for
    // example, reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
