/*
 * Wraps the holder_item_brakes_disclaimer_confirmation layout, giving typed access to its close
 * image, picture and text under a ConstraintLayout root. inflate creates the tree without
 * attaching it and hands it to bind. bind looks up the three children by id in order and returns
 * the binding only if all exist. Otherwise the first absent id is turned into a resource name and
 * thrown in a NullPointerException.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class BrakesDisclaimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView brakesInspectionConfirmationClose;

  @NonNull
  public final ImageView brakesInspectionConfirmationImage;

  @NonNull
  public final TextView brakesInspectionConfirmationText;

  public BrakesDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brakesInspectionConfirmationClose,
      @NonNull ImageView brakesInspectionConfirmationImage,
      @NonNull TextView brakesInspectionConfirmationText) {
    this.rootView = rootView;
    this.brakesInspectionConfirmationClose = brakesInspectionConfirmationClose;
    this.brakesInspectionConfirmationImage = brakesInspectionConfirmationImage;
    this.brakesInspectionConfirmationText = brakesInspectionConfirmationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrakesDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps root as the inflated layout rather than the parent.
    // Attachment is then done explicitly, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.holder_item_brakes_disclaimer_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrakesDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // The block ends early at the first null. For example, if the close image is found but the
    // picture is not, id is brakesInspectionConfirmationImage when the throw below runs, and the
    // text view is never searched.
    missingId: {
      id = R.id.brakesInspectionConfirmationClose;
      ImageView brakesInspectionConfirmationClose = ViewBindings.findChildViewById(rootView, id);
      if (brakesInspectionConfirmationClose == null) {
        break missingId;
      }

      id = R.id.brakesInspectionConfirmationImage;
      ImageView brakesInspectionConfirmationImage = ViewBindings.findChildViewById(rootView, id);
      if (brakesInspectionConfirmationImage == null) {
        break missingId;
      }

      id = R.id.brakesInspectionConfirmationText;
      TextView brakesInspectionConfirmationText = ViewBindings.findChildViewById(rootView, id);
      if (brakesInspectionConfirmationText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all three children are known to exist. A
      // different root type throws ClassCastException here.
      return new BrakesDisclaimerBinding((ConstraintLayout) rootView,
          brakesInspectionConfirmationClose, brakesInspectionConfirmationImage,
          brakesInspectionConfirmationText);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
