/*
 * Holds the labels and values of a mileage-and-years panel taken from a view tree that already
 * exists. Only bind is offered, so the layout must be inflated elsewhere first. bind checks the
 * required text views in order and throws with the resource name of the first one missing. Two
 * layout helpers are looked up as optional and may be null. The constructor stores whatever was
 * found.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class MileageYearsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView mileageLabel;

  @NonNull
  public final TextView mileageValue;

  /**
   * Null when the bound layout has no view with this id, so callers must check before using it.
   */
  @Nullable
  public final Guideline valueGuideline;

  /**
   * Same rule as valueGuideline: it may be null, and nothing in bind fails when it is absent.
   */
  @Nullable
  public final LinearLayout yearsGroup;

  @NonNull
  public final TextView yearsLabel;

  @NonNull
  public final TextView yearsValue;

  public MileageYearsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoLabel,
      @NonNull TextView mileageLabel, @NonNull TextView mileageValue,
      @Nullable Guideline valueGuideline, @Nullable LinearLayout yearsGroup,
      @NonNull TextView yearsLabel, @NonNull TextView yearsValue) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
    this.mileageLabel = mileageLabel;
    this.mileageValue = mileageValue;
    this.valueGuideline = valueGuideline;
    this.yearsGroup = yearsGroup;
    this.yearsLabel = yearsLabel;
    this.yearsValue = yearsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MileageYearsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.mileageLabel;
      TextView mileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (mileageLabel == null) {
        break missingId;
      }

      id = R.id.mileageValue;
      TextView mileageValue = ViewBindings.findChildViewById(rootView, id);
      if (mileageValue == null) {
        break missingId;
      }

      // optional views, absent in some layout variants
      Guideline valueGuideline = ViewBindings.findChildViewById(rootView, R.id.valueGuideline);

      // These two lookups neither update id nor break out, so their absence never reaches the
      // exception path. The next required lookup sets id to R.id.yearsLabel again.
      LinearLayout yearsGroup = ViewBindings.findChildViewById(rootView, R.id.yearsGroup);

      id = R.id.yearsLabel;
      TextView yearsLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearsLabel == null) {
        break missingId;
      }

      id = R.id.yearsValue;
      TextView yearsValue = ViewBindings.findChildViewById(rootView, id);
      if (yearsValue == null) {
        break missingId;
      }

      // The cast runs only after every required view is found, so a root of another type fails
      // with ClassCastException rather than with a missing-view error.
      return new MileageYearsBinding((ConstraintLayout) rootView, infoLabel, mileageLabel,
          mileageValue, valueGuideline, yearsGroup, yearsLabel, yearsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
