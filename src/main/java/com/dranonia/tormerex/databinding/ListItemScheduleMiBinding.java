/*
 * Binds a list item layout whose root is itself an ExpandableItemCustomView, with no child
 * lookups. bind only checks the view for null and casts it, so a view of any other type fails with
 * a ClassCastException.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;

public final class ListItemScheduleMiBinding implements ViewBinding {
  @NonNull
  public final ExpandableItemCustomView rootView;

  /**
   * Same object as rootView; bind passes the one cast view for both arguments.
   */
  @NonNull
  public final ExpandableItemCustomView itemView;

  public ListItemScheduleMiBinding(@NonNull ExpandableItemCustomView rootView,
      @NonNull ExpandableItemCustomView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ExpandableItemCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleMiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_schedule_mi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleMiBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, even though the parameter
    // is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ExpandableItemCustomView itemView = (ExpandableItemCustomView) rootView;

    return new ListItemScheduleMiBinding((ExpandableItemCustomView) rootView, itemView);
  }
}
