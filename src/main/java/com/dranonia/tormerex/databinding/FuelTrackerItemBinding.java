/*
 * Gives typed access to the views of the holder_item_fuel_tracker layout, whose root is a
 * ConstraintLayout holding a header action, an efficiency label, value and unit, a date, two
 * images and a linear container. inflate builds that layout and hands it to bind. bind looks up
 * each required child by id and only then constructs the instance; a missing child ends in a
 * NullPointerException naming it.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class FuelTrackerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addFillUpHeaderBtn;

  @NonNull
  public final ImageView disclosureIndicator;

  @NonNull
  public final TextView fuelEfficiencyLabel;

  @NonNull
  public final TextView fuelEfficiencyUnit;

  @NonNull
  public final TextView fuelEfficiencyValue;

  @NonNull
  public final ImageView fuelTrackerImage;

  /**
   * Holds the same object as rootView, since bind fills it from the root itself rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView lastFillUpDate;

  @NonNull
  public final LinearLayout layoutLinearGasValues;

  public FuelTrackerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFillUpHeaderBtn, @NonNull ImageView disclosureIndicator,
      @NonNull TextView fuelEfficiencyLabel, @NonNull TextView fuelEfficiencyUnit,
      @NonNull TextView fuelEfficiencyValue, @NonNull ImageView fuelTrackerImage,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView lastFillUpDate,
      @NonNull LinearLayout layoutLinearGasValues) {
    this.rootView = rootView;
    this.addFillUpHeaderBtn = addFillUpHeaderBtn;
    this.disclosureIndicator = disclosureIndicator;
    this.fuelEfficiencyLabel = fuelEfficiencyLabel;
    this.fuelEfficiencyUnit = fuelEfficiencyUnit;
    this.fuelEfficiencyValue = fuelEfficiencyValue;
    this.fuelTrackerImage = fuelTrackerImage;
    this.infoLayout = infoLayout;
    this.lastFillUpDate = lastFillUpDate;
    this.layoutLinearGasValues = layoutLinearGasValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelTrackerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lets each failed lookup jump to the error path with id still naming the view that was not
    // found; lookups run in the order written, so the first absent child is the one reported.
    missingId: {
      id = R.id.addFillUpHeaderBtn;
      TextView addFillUpHeaderBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFillUpHeaderBtn == null) {
        break missingId;
      }

      id = R.id.disclosureIndicator;
      ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.fuelEfficiencyLabel;
      TextView fuelEfficiencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (fuelEfficiencyLabel == null) {
        break missingId;
      }

      id = R.id.fuelEfficiencyUnit;
      TextView fuelEfficiencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (fuelEfficiencyUnit == null) {
        break missingId;
      }

      id = R.id.fuelEfficiencyValue;
      TextView fuelEfficiencyValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelEfficiencyValue == null) {
        break missingId;
      }

      id = R.id.fuelTrackerImage;
      ImageView fuelTrackerImage = ViewBindings.findChildViewById(rootView, id);
      if (fuelTrackerImage == null) {
        break missingId;
      }

      // Has no lookup or null check: the root is cast directly, so infoLayout always equals
      // rootView, and a root of another type throws ClassCastException here.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      id = R.id.lastFillUpDate;
      TextView lastFillUpDate = ViewBindings.findChildViewById(rootView, id);
      if (lastFillUpDate == null) {
        break missingId;
      }

      id = R.id.layoutLinearGasValues;
      LinearLayout layoutLinearGasValues = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinearGasValues == null) {
        break missingId;
      }

      return new FuelTrackerItemBinding((ConstraintLayout) rootView, addFillUpHeaderBtn,
          disclosureIndicator, fuelEfficiencyLabel, fuelEfficiencyUnit, fuelEfficiencyValue,
          fuelTrackerImage, infoLayout, lastFillUpDate, layoutLinearGasValues);
    }
    // Reached only through a break; the resource name of the failing id, for example one ending in
    // id/lastFillUpDate, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FuelTrackerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the new
    // root; the addView below attaches it only when asked, and bind runs in both cases.
    View root = inflater.inflate(R.layout.holder_item_fuel_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
