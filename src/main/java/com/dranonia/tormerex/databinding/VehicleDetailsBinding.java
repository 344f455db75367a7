/*
 * Inflates or wraps the vehicle_details layout and exposes ten child views from its FrameLayout
 * root: a glovebox icon, the vehicle photo, a rate button, an odometer block with label and value,
 * a mileage review badge, a photo progress view, and a vhr layout with its view button. bind looks
 * them up in a fixed order and creates the holder only when all ten are present. Otherwise it
 * throws a NullPointerException naming the first id it did not find. Only the odometer label and
 * value are typed as TextView; the rest are plain View, so callers must cast them to use anything
 * beyond View.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.vehicle_details. */
public final class VehicleDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View gloveboxIcon;

  @NonNull
  public final View vehiclePhoto;

  @NonNull
  public final View rateYourCarBtn;

  /**
   * Container of the odometer row. odometerLabel and odometerValue are looked up from the root,
   * not from inside this view.
   */
  @NonNull
  public final View layoutOdometerDetail;

  @NonNull
  public final TextView odometerLabel;

  @NonNull
  public final TextView odometerValue;

  @NonNull
  public final View mileageReviewBadge;

  @NonNull
  public final View photoProgress;

  @NonNull
  public final View vhrLayout;

  @NonNull
  public final View viewVhrButton;

  private VehicleDetailsBinding(@NonNull FrameLayout rootView, @NonNull View gloveboxIcon, @NonNull View vehiclePhoto, @NonNull View rateYourCarBtn, @NonNull View layoutOdometerDetail, @NonNull TextView odometerLabel, @NonNull TextView odometerValue, @NonNull View mileageReviewBadge, @NonNull View photoProgress, @NonNull View vhrLayout, @NonNull View viewVhrButton) {
    this.rootView = rootView;
    this.gloveboxIcon = gloveboxIcon;
    this.vehiclePhoto = vehiclePhoto;
    this.rateYourCarBtn = rateYourCarBtn;
    this.layoutOdometerDetail = layoutOdometerDetail;
    this.odometerLabel = odometerLabel;
    this.odometerValue = odometerValue;
    this.mileageReviewBadge = mileageReviewBadge;
    this.photoProgress = photoProgress;
    this.vhrLayout = vhrLayout;
    this.viewVhrButton = viewVhrButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-argument order, and id is overwritten before each one, so a break
    // reports the missing view. A layout that lacks only odometerValue throws naming
    // odometerValue.
    missingId: {
      id = R.id.gloveboxIcon;
      View gloveboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (gloveboxIcon == null) {
        break missingId;
      }

      id = R.id.vehiclePhoto;
      View vehiclePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePhoto == null) {
        break missingId;
      }

      id = R.id.rateYourCarBtn;
      View rateYourCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateYourCarBtn == null) {
        break missingId;
      }

      id = R.id.layoutOdometerDetail;
      View layoutOdometerDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutOdometerDetail == null) {
        break missingId;
      }

      id = R.id.odometerLabel;
      // The generic lookup returns the view cast to the declared type, so a widget other than a
      // TextView under this id fails with ClassCastException on assignment.
      TextView odometerLabel = ViewBindings.findChildViewById(rootView, id);
      if (odometerLabel == null) {
        break missingId;
      }

      id = R.id.odometerValue;
      TextView odometerValue = ViewBindings.findChildViewById(rootView, id);
      if (odometerValue == null) {
        break missingId;
      }

      id = R.id.mileageReviewBadge;
      View mileageReviewBadge = ViewBindings.findChildViewById(rootView, id);
      if (mileageReviewBadge == null) {
        break missingId;
      }

      id = R.id.photoProgress;
      View photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.vhrLayout;
      View vhrLayout = ViewBindings.findChildViewById(rootView, id);
      if (vhrLayout == null) {
        break missingId;
      }

      id = R.id.viewVhrButton;
      View viewVhrButton = ViewBindings.findChildViewById(rootView, id);
      if (viewVhrButton == null) {
        break missingId;
      }

      // Reached only when all ten views are found; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new VehicleDetailsBinding((FrameLayout) rootView, gloveboxIcon, vehiclePhoto, rateYourCarBtn, layoutOdometerDetail, odometerLabel, odometerValue, mileageReviewBadge, photoProgress, vhrLayout, viewVhrButton);
    }
    // Turns the failed id into its full name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
