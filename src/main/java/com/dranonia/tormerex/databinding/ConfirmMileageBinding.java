/*
 * Binds the mileage confirmation screen to typed fields. inflate builds the view tree from
 * activity_confirm_mileage and always hands it to bind. bind resolves each child by id and builds
 * a holder whose fields are final and set once. Callers either inflate a new tree or call bind on
 * one they already have, so bind's checks apply to every instance. getRoot returns the
 * CoordinatorLayout that callers put on screen.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ConfirmMileageBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ImageView acmImageView;

  public final TextView acmMessageLabel;

  public final Button confirmButton;

  /**
   * Holds the same CoordinatorLayout object as rootView, because bind fills it by casting the root
   * instead of looking it up.
   */
  public final CoordinatorLayout contentLayout;

  public final TextInputEditText etEstimatedMileage;

  public final TextInputEditText etMilesDrivenPerYear;

  public final TextInputLayout textInputLayoutEstimatedMileage;

  public final TextInputLayout textInputLayoutMilesDrivenPerYear;

  public ConfirmMileageBinding(CoordinatorLayout rootView, ImageView acmImageView,
      TextView acmMessageLabel, Button confirmButton,
      CoordinatorLayout contentLayout, TextInputEditText etEstimatedMileage,
      TextInputEditText etMilesDrivenPerYear, TextInputLayout textInputLayoutEstimatedMileage,
      TextInputLayout textInputLayoutMilesDrivenPerYear) {
    this.rootView = rootView;
    this.acmImageView = acmImageView;
    this.acmMessageLabel = acmMessageLabel;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.etEstimatedMileage = etEstimatedMileage;
    this.etMilesDrivenPerYear = etMilesDrivenPerYear;
    this.textInputLayoutEstimatedMileage = textInputLayoutEstimatedMileage;
    this.textInputLayoutMilesDrivenPerYear = textInputLayoutMilesDrivenPerYear;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout params are not resolved against any
   * container and nothing is attached; the caller must add getRoot() itself.
   */
  public static ConfirmMileageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfirmMileageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater and calling addView separately lets parent shape the root's
    // layout params while attachment follows attachToParent alone. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_confirm_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a holder only when every child is found. Otherwise it throws NullPointerException
   * naming the first missing id, or ClassCastException if the root is not a CoordinatorLayout.
   */
  public static ConfirmMileageBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.acmImageView;
      ImageView acmImageView = ViewBindings.findChildViewById(rootView, id);
      if (acmImageView == null) {
        break missingId;
      }

      id = R.id.acmTvMessageLabel;
      TextView acmMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (acmMessageLabel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root itself serves as the content layout. findChildViewById searches only beneath the
      // root, so a lookup could never return it.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.etEstimatedMileage;
      TextInputEditText etEstimatedMileage = ViewBindings.findChildViewById(rootView, id);
      if (etEstimatedMileage == null) {
        break missingId;
      }

      id = R.id.etMilesDrivenPerYear;
      TextInputEditText etMilesDrivenPerYear = ViewBindings.findChildViewById(rootView, id);
      if (etMilesDrivenPerYear == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEstimatedMileage;
      TextInputLayout textInputLayoutEstimatedMileage = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEstimatedMileage == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMilesDrivenPerYear;
      TextInputLayout textInputLayoutMilesDrivenPerYear = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMilesDrivenPerYear == null) {
        break missingId;
      }

      return new ConfirmMileageBinding((CoordinatorLayout) rootView, acmImageView, acmMessageLabel,
          confirmButton, contentLayout, etEstimatedMileage, etMilesDrivenPerYear,
          textInputLayoutEstimatedMileage, textInputLayoutMilesDrivenPerYear);
    }
    // getResourceName gives the full package-qualified name, so a missing confirm button yields
    // Missing required view with ID: com.dranonia.tormerex:id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
