/*
 * Binds a list row layout that shows a last-event summary: a button, images, labels, a clickable
 * area, a guideline, and a nested details layout that has its own binding. Rows are created
 * through the three-argument inflate or by binding an existing view, and both paths end in bind.
 * bind checks nine children in order, exposes the root as layout as well, and binds the nested
 * details view through LastServiceOilTireBinding. The first missing child stops the process with a
 * NullPointerException that names it.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ListItemLastEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addRecordBtn;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final View clickableAreaForMoreDetails;

  @NonNull
  public final ImageView disclosureIndicator;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView lastServiceLabel;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView noLastServiceMsg;

  @NonNull
  public final LastServiceOilTireBinding oilTireLastServiceDetailsBinding;

  public ListItemLastEventBinding(@NonNull ConstraintLayout rootView, @NonNull Button addRecordBtn,
      @NonNull ImageView calendarImage, @NonNull View clickableAreaForMoreDetails,
      @NonNull ImageView disclosureIndicator, @NonNull Guideline guidelineEnd,
      @NonNull ConstraintLayout layout, @NonNull TextView lastServiceLabel,
      @NonNull TextView newLabel, @NonNull TextView noLastServiceMsg,
      @NonNull LastServiceOilTireBinding oilTireLastServiceDetailsBinding) {
    this.rootView = rootView;
    this.addRecordBtn = addRecordBtn;
    this.calendarImage = calendarImage;
    this.clickableAreaForMoreDetails = clickableAreaForMoreDetails;
    this.disclosureIndicator = disclosureIndicator;
    this.guidelineEnd = guidelineEnd;
    this.layout = layout;
    this.lastServiceLabel = lastServiceLabel;
    this.newLabel = newLabel;
    this.noLastServiceMsg = noLastServiceMsg;
    this.oilTireLastServiceDetailsBinding = oilTireLastServiceDetailsBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLastEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards lets a list parent supply layout parameters while
    // leaving the attach decision to the caller; parent is nullable, but it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_last_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLastEventBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so the exception after the block names the first
    // missing child; guidelineEnd is looked up like any view, so the layout must give the
    // guideline that id.
    missingId: {
      id = R.id.addRecordBtn;
      Button addRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRecordBtn == null) {
        break missingId;
      }

      id = R.id.calendarImage;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.clickableAreaForMoreDetails;
      View clickableAreaForMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (clickableAreaForMoreDetails == null) {
        break missingId;
      }

      id = R.id.disclosureIndicator;
      ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // layout needs no lookup because it is the root; its cast sits between lookups, so a
      // non-ConstraintLayout root throws ClassCastException before lastServiceLabel, newLabel and
      // noLastServiceMsg are checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.lastServiceLabel;
      TextView lastServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastServiceLabel == null) {
        break missingId;
      }

      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.noLastServiceMsg;
      TextView noLastServiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (noLastServiceMsg == null) {
        break missingId;
      }

      // The nested details view is found by its container id, and only its presence is checked
      // here; its own children are checked by LastServiceOilTireBinding.bind, which receives it on
      // the next line.
      id = R.id.oilTireLastServiceDetailsLayout;
      View oilTireLastServiceDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (oilTireLastServiceDetailsLayout == null) {
        break missingId;
      }
      LastServiceOilTireBinding oilTireLastServiceDetailsBinding = LastServiceOilTireBinding.bind(oilTireLastServiceDetailsLayout);

      // The root is passed both as rootView and as layout, so the two fields are the same object.
      return new ListItemLastEventBinding((ConstraintLayout) rootView, addRecordBtn, calendarImage,
          clickableAreaForMoreDetails, disclosureIndicator, guidelineEnd, layout, lastServiceLabel,
          newLabel, noLastServiceMsg, oilTireLastServiceDetailsBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
