/*
 * Holds a receipt item's CardView root, its check box, a SimpleDraweeView for the image and the
 * image's label. inflate() builds the item without attaching it and passes the tree to bind().
 * bind() finds the three children in order and throws a NullPointerException naming the first
 * absent ID.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ReceiptViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SimpleDraweeView receiptImage;

  @NonNull
  public final TextView receiptImageLabel;

  public ReceiptViewBinding(@NonNull CardView rootView, @NonNull CheckBox checkBox,
      @NonNull SimpleDraweeView receiptImage, @NonNull TextView receiptImageLabel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.receiptImage = receiptImage;
    this.receiptImageLabel = receiptImageLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and false, the root still gets layout params from parent but is not
    // added to it.
    View root = inflater.inflate(R.layout.item_receipt_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.receiptImage;
      // If the check box is found but receiptImage is not, the error names receiptImage and
      // receiptImageLabel is never looked up.
      SimpleDraweeView receiptImage = ViewBindings.findChildViewById(rootView, id);
      if (receiptImage == null) {
        break missingId;
      }

      id = R.id.receiptImageLabel;
      TextView receiptImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiptImageLabel == null) {
        break missingId;
      }

      // Only the root needs a cast here, to CardView; the three children were already typed
      // through their local declarations.
      return new ReceiptViewBinding((CardView) rootView, checkBox, receiptImage, receiptImageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
