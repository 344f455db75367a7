/*
 * Binds the holder_item_tire_tin_info layout, whose root is itself a TextView, so no children are
 * looked up by id. inflate builds the view and bind wraps it, exposing that one TextView as both
 * root and textView.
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

public final class HolderItemTireTinInfoBinding implements ViewBinding {
  public final TextView root;

  public final TextView textView;

  public HolderItemTireTinInfoBinding(TextView rootView, TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static HolderItemTireTinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderItemTireTinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_item_tire_tin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemTireTinInfoBinding bind(@NonNull View rootView) {
    // Explicit because no lookup would touch the view, and casting null succeeds, so without it a
    // binding holding null could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself, not a child, so textView and root are the same object; a root of any other
    // type throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new HolderItemTireTinInfoBinding((TextView) rootView, textView);
  }
}
