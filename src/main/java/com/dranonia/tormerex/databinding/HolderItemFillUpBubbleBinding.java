/*
 * Binds holder_item_fill_up_bubble, whose root is a FoxBubbleCustomView. rootView and bubble both
 * point at that root, so bind needs no child lookup.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.FoxBubbleCustomView;

public final class HolderItemFillUpBubbleBinding implements androidx.viewbinding.ViewBinding {
  public final FoxBubbleCustomView rootView;

  public final FoxBubbleCustomView bubble;

  public HolderItemFillUpBubbleBinding(FoxBubbleCustomView rootView, FoxBubbleCustomView bubble) {
    this.rootView = rootView;
    this.bubble = bubble;
  }

  @Override
  public FoxBubbleCustomView getRoot() {
    return rootView;
  }

  public static HolderItemFillUpBubbleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.holder_item_fill_up_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root fails here with the parameter name; a root of any other type fails at the cast
   * with ClassCastException.
   */
  public static HolderItemFillUpBubbleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HolderItemFillUpBubbleBinding((FoxBubbleCustomView) rootView,
        (FoxBubbleCustomView) rootView);
  }
}
