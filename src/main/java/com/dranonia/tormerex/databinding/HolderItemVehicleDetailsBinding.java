/*
 * Binds a vehicle-details list item whose ConstraintLayout root holds mileage views, a vehicle
 * photo with a progress indicator, a rate button and a free-report group. Only a parent-and-flag
 * inflate exists. It inflates detached and hands the root to bind. bind resolves thirteen child
 * ids in a fixed order and stops at the first absent one, throwing with its resource name. On
 * success the returned binding keeps the root twice, as rootView and as container.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.MaterialCircularProgress;
import com.google.android.material.divider.MaterialDivider;

public final class HolderItemVehicleDetailsBinding implements ViewBinding {
  /**
   * Same object as container, because bind casts the one root for both fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmMileageLabel;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final LinearLayout gloveboxIcon;

  /**
   * A ConstraintLayout Group is a helper that can change visibility for the views it references
   * together; it does not contain them.
   */
  @NonNull
  public final Group groupViewFreeReport;

  /**
   * A nested ConstraintLayout inside the root, found by id like the leaf views.
   */
  @NonNull
  public final ConstraintLayout layoutOdometerDetail;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final ImageView mileageEditIcon;

  @NonNull
  public final TextView mileageLabel;

  @NonNull
  public final MaterialCircularProgress photoProgress;

  @NonNull
  public final TextView rateYourCarBtn;

  @NonNull
  public final TextView textViewFreeDranoNiaReport;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView vehiclePhoto;

  @NonNull
  public final View viewUnderRate;

  /**
   * Parameters follow the field order, with container between textViewFreeDranoNiaReport and
   * vehiclePhoto. Since rootView and container share a type, swapping them would compile without
   * error, though bind passes the same object for both.
   */
  public HolderItemVehicleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmMileageLabel, @NonNull MaterialDivider divider,
      @NonNull LinearLayout gloveboxIcon, @NonNull Group groupViewFreeReport,
      @NonNull ConstraintLayout layoutOdometerDetail, @NonNull TextView mileage,
      @NonNull ImageView mileageEditIcon, @NonNull TextView mileageLabel,
      @NonNull MaterialCircularProgress photoProgress, @NonNull TextView rateYourCarBtn,
      @NonNull TextView textViewFreeDranoNiaReport, @NonNull ConstraintLayout container,
      @NonNull ImageView vehiclePhoto, @NonNull View viewUnderRate) {
    this.rootView = rootView;
    this.confirmMileageLabel = confirmMileageLabel;
    this.divider = divider;
    this.gloveboxIcon = gloveboxIcon;
    this.groupViewFreeReport = groupViewFreeReport;
    this.layoutOdometerDetail = layoutOdometerDetail;
    this.mileage = mileage;
    this.mileageEditIcon = mileageEditIcon;
    this.mileageLabel = mileageLabel;
    this.photoProgress = photoProgress;
    this.rateYourCarBtn = rateYourCarBtn;
    this.textViewFreeDranoNiaReport = textViewFreeDranoNiaReport;
    this.container = container;
    this.vehiclePhoto = vehiclePhoto;
    this.viewUnderRate = viewUnderRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderItemVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a given parent only lends layout params, and bind receives the
    // item's own root. With attachToParent true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.holder_item_vehicle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemVehicleDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.confirmMileageLabel;
      TextView confirmMileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmMileageLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      // The lookup result is cast to MaterialDivider on assignment. A view of another class with
      // this id fails here with a ClassCastException, not with the missing-view message.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gloveboxIcon;
      LinearLayout gloveboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (gloveboxIcon == null) {
        break missingId;
      }

      id = R.id.groupViewFreeReport;
      Group groupViewFreeReport = ViewBindings.findChildViewById(rootView, id);
      if (groupViewFreeReport == null) {
        break missingId;
      }

      id = R.id.layoutOdometerDetail;
      ConstraintLayout layoutOdometerDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutOdometerDetail == null) {
        break missingId;
      }

      id = R.id.mileage;
      TextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.mileageEditIcon;
      ImageView mileageEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (mileageEditIcon == null) {
        break missingId;
      }

      id = R.id.mileageLabel;
      TextView mileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (mileageLabel == null) {
        break missingId;
      }

      id = R.id.photoProgress;
      MaterialCircularProgress photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.rateYourCarBtn;
      TextView rateYourCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateYourCarBtn == null) {
        break missingId;
      }

      id = R.id.textViewFreeDranoNiaReport;
      TextView textViewFreeDranoNiaReport = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeDranoNiaReport == null) {
        break missingId;
      }

      // container comes from casting the root, not from an id lookup, so id still holds
      // R.id.textViewFreeDranoNiaReport from the previous step. This cast cannot reach the
      // missing-view path, but a root that is not a ConstraintLayout throws a ClassCastException
      // here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.vehiclePhoto;
      ImageView vehiclePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePhoto == null) {
        break missingId;
      }

      id = R.id.viewUnderRate;
      View viewUnderRate = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderRate == null) {
        break missingId;
      }

      // The same root goes in twice, as rootView and as container, so both fields refer to one
      // view.
      return new HolderItemVehicleDetailsBinding((ConstraintLayout) rootView, confirmMileageLabel,
          divider, gloveboxIcon, groupViewFreeReport, layoutOdometerDetail, mileage,
          mileageEditIcon, mileageLabel, photoProgress, rateYourCarBtn, textViewFreeDranoNiaReport,
          container, vehiclePhoto, viewUnderRate);
    }
    // id holds the failing lookup's id here, because every earlier lookup had to succeed to reach
    // it. For example, if only viewUnderRate is absent, the message names viewUnderRate after all
    // twelve earlier lookups have run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
