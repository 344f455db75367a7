/*
 * Binds the list_item_repair_job layout, whose root is a single TextView, so bind does no id
 * lookups. The one view is exposed as both root and textView.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranonia.tormerex.R;

public final class ListItemRepairJobBinding implements ViewBinding {
  public final TextView root;

  public final TextView textView;

  public ListItemRepairJobBinding(TextView rootView, TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ListItemRepairJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the TextView itself. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_repair_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRepairJobBinding bind(@NonNull View rootView) {
    // Required because the cast below accepts null, which would otherwise yield a binding holding
    // null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as root; a root that is not a TextView throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new ListItemRepairJobBinding((TextView) rootView, textView);
  }
}
