/*
 * Binds a single receipt card whose root is a CardView holding one TextView. inflate builds the
 * card and passes it to bind. bind casts the root and looks up the text. If the text is missing,
 * it throws a NullPointerException naming R.id.textView.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ItemReceiptAddBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView;

  public ItemReceiptAddBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receipt_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptAddBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a CardView throws ClassCastException before the
    // text is looked up.
    CardView cardView = (CardView) rootView;

    // With a single lookup, the id is used directly and there is no labelled block or id variable.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and cardView receive the same CardView, cast twice.
    return new ItemReceiptAddBinding((CardView) rootView, cardView, textView);
  }
}
