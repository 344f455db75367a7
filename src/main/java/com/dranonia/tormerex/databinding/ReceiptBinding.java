/*
 * Keeps references to the views of the receipt screen, inflated from R.layout.activity_receipt.
 * inflate creates the tree and calls bind, which resolves the select-all checkbox and label, the
 * delete and download buttons, the included toolbar, the receipt list and the upload-limit text.
 * The toolbar is wrapped in a nested AppbarToolbarBinding, not stored as a View. bind throws a
 * NullPointerException naming the first missing id, so a binding is never returned with some views
 * absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.button.MaterialButton;

public final class ReceiptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkAllBox;

  @NonNull
  public final TextView checkAllText;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final MaterialButton downloadBtn;

  /**
   * Nested binding of the included toolbar layout, built in bind from the view with id
   * R.id.receiptToolbar.
   */
  @NonNull
  public final AppbarToolbarBinding receiptToolbar;

  @NonNull
  public final RecyclerView receiptsListRecyclerView;

  @NonNull
  public final TextView uploadMax;

  public ReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkAllBox,
      @NonNull TextView checkAllText, @NonNull MaterialButton deleteBtn,
      @NonNull MaterialButton downloadBtn, @NonNull AppbarToolbarBinding receiptToolbar,
      @NonNull RecyclerView receiptsListRecyclerView, @NonNull TextView uploadMax) {
    this.rootView = rootView;
    this.checkAllBox = checkAllBox;
    this.checkAllText = checkAllText;
    this.deleteBtn = deleteBtn;
    this.downloadBtn = downloadBtn;
    this.receiptToolbar = receiptToolbar;
    this.receiptsListRecyclerView = receiptsListRecyclerView;
    this.uploadMax = uploadMax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation, and the view is added below when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.checkAllBox;
      CheckBox checkAllBox = ViewBindings.findChildViewById(rootView, id);
      if (checkAllBox == null) {
        break missingId;
      }

      id = R.id.checkAllText;
      TextView checkAllText = ViewBindings.findChildViewById(rootView, id);
      if (checkAllText == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      MaterialButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.receiptToolbar;
      // Looked up as a plain View because the next step wraps it in its own binding.
      View receiptToolbar = ViewBindings.findChildViewById(rootView, id);
      if (receiptToolbar == null) {
        break missingId;
      }
      // AppbarToolbarBinding.bind can itself throw if a view inside the included toolbar is
      // missing.
      AppbarToolbarBinding binding_receiptToolbar = AppbarToolbarBinding.bind(receiptToolbar);

      id = R.id.receiptsListRecyclerView;
      RecyclerView receiptsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (receiptsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.uploadMax;
      TextView uploadMax = ViewBindings.findChildViewById(rootView, id);
      if (uploadMax == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ReceiptBinding((ConstraintLayout) rootView, checkAllBox, checkAllText, deleteBtn,
          downloadBtn, binding_receiptToolbar, receiptsListRecyclerView, uploadMax);
    }
    // For a missing list this gives com.dranonia.tormerex:id/receiptsListRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
