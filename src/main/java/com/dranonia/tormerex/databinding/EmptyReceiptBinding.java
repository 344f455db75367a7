/*
 * Wraps the item_receipt_empty layout, whose root is a CardView with no child views bound, so the
 * binding exposes only that root.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dranonia.tormerex.R;

public final class EmptyReceiptBinding implements ViewBinding {
  public final CardView rootView;

  public EmptyReceiptBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static EmptyReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching and added only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_receipt_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyReceiptBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyReceiptBinding((CardView) rootView);
  }
}
