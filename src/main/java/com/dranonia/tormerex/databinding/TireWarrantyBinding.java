/*
 * Inflates a tire-warranty form layout and keeps two SpinnerInputLayout fields, a constraint
 * Group, two labels and two further text views as typed fields. inflate passes the new root to
 * bind. bind runs seven required lookups in a fixed order and breaks out at the first missing one,
 * throwing an exception with its resource name. Otherwise bind builds the binding. Nothing here
 * reads or writes the state of the views.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;

public final class TireWarrantyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A custom view type. The generic lookup result is cast when assigned, so a view of another type
   * with this id fails there with ClassCastException.
   */
  @NonNull
  public final SpinnerInputLayout mileageInputLayout;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references, so holding
   * it lets callers toggle them in one call.
   */
  @NonNull
  public final Group tireWarrantyGroup;

  @NonNull
  public final TextView tiresLabel;

  @NonNull
  public final TextView tiresNoBtn;

  @NonNull
  public final TextView tiresYesBtn;

  @NonNull
  public final TextView warrantyLabel;

  @NonNull
  public final SpinnerInputLayout yearsInputLayout;

  public TireWarrantyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinnerInputLayout mileageInputLayout, @NonNull Group tireWarrantyGroup,
      @NonNull TextView tiresLabel, @NonNull TextView tiresNoBtn, @NonNull TextView tiresYesBtn,
      @NonNull TextView warrantyLabel, @NonNull SpinnerInputLayout yearsInputLayout) {
    this.rootView = rootView;
    this.mileageInputLayout = mileageInputLayout;
    this.tireWarrantyGroup = tireWarrantyGroup;
    this.tiresLabel = tiresLabel;
    this.tiresNoBtn = tiresNoBtn;
    this.tiresYesBtn = tiresYesBtn;
    this.warrantyLabel = warrantyLabel;
    this.yearsInputLayout = yearsInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards when asked, so the returned binding
    // wraps this layout's root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tire_warranty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireWarrantyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mileageInputLayout;
      SpinnerInputLayout mileageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileageInputLayout == null) {
        break missingId;
      }

      id = R.id.tireWarrantyGroup;
      Group tireWarrantyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tireWarrantyGroup == null) {
        break missingId;
      }

      id = R.id.tiresLabel;
      TextView tiresLabel = ViewBindings.findChildViewById(rootView, id);
      if (tiresLabel == null) {
        break missingId;
      }

      // Example of the ordering: if tiresNoBtn and yearsInputLayout are both missing, the break
      // happens here with id equal to R.id.tiresNoBtn. Only that name appears in the message, and
      // the later lookups never run.
      id = R.id.tiresNoBtn;
      TextView tiresNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiresNoBtn == null) {
        break missingId;
      }

      id = R.id.tiresYesBtn;
      TextView tiresYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiresYesBtn == null) {
        break missingId;
      }

      id = R.id.warrantyLabel;
      TextView warrantyLabel = ViewBindings.findChildViewById(rootView, id);
      if (warrantyLabel == null) {
        break missingId;
      }

      id = R.id.yearsInputLayout;
      SpinnerInputLayout yearsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearsInputLayout == null) {
        break missingId;
      }

      return new TireWarrantyBinding((ConstraintLayout) rootView, mileageInputLayout,
          tireWarrantyGroup, tiresLabel, tiresNoBtn, tiresYesBtn, warrantyLabel,
          yearsInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
