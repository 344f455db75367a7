/*
 * Holds typed references to one list item about the last recorded service: several labels, a
 * calendar image, a disclosure indicator, an add-record button, two custom views and a guideline.
 * inflate creates it from list_item_since_last_event with an explicit parent choice. bind then
 * looks up twelve children by id, fills lastServiceContainer from the root and builds the holder.
 * A missing child makes bind throw instead of returning a partly filled holder, so every field is
 * non-null afterwards. The root must be a ConstraintLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventInfoCustomView;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.SinceLastServiceCustomView;

public final class SinceLastEventItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView addBrakesInspection;

  public final Button addRecordBtn;

  public final ImageView calendarImage;

  /**
   * Typed as a plain View, so any view class at that id satisfies bind.
   */
  public final View clickableAreaForMoreDetails;

  public final ImageView disclosureIndicator;

  /**
   * A ConstraintLayout positioning helper rather than a visible widget; bind still requires it
   * like the others.
   */
  public final Guideline guidelineEnd;

  /**
   * Holds the same object as rootView.
   */
  public final ConstraintLayout lastServiceContainer;

  public final TextView lastServiceLabel;

  public final TextView lisleServiceIntervalLabel;

  /**
   * Custom view type; the view at this id must actually be an EventInfoCustomView.
   */
  public final EventInfoCustomView lisleServiceIntervalView;

  public final TextView newLabel;

  public final TextView noLastServiceMsg;

  public final SinceLastServiceCustomView sinceLastServiceDetailsLayout;

  public SinceLastEventItemBinding(ConstraintLayout rootView,
      TextView addBrakesInspection, Button addRecordBtn,
      ImageView calendarImage, View clickableAreaForMoreDetails,
      ImageView disclosureIndicator, Guideline guidelineEnd,
      ConstraintLayout lastServiceContainer, TextView lastServiceLabel,
      TextView lisleServiceIntervalLabel,
      EventInfoCustomView lisleServiceIntervalView, TextView newLabel,
      TextView noLastServiceMsg, SinceLastServiceCustomView sinceLastServiceDetailsLayout) {
    this.rootView = rootView;
    this.addBrakesInspection = addBrakesInspection;
    this.addRecordBtn = addRecordBtn;
    this.calendarImage = calendarImage;
    this.clickableAreaForMoreDetails = clickableAreaForMoreDetails;
    this.disclosureIndicator = disclosureIndicator;
    this.guidelineEnd = guidelineEnd;
    this.lastServiceContainer = lastServiceContainer;
    this.lastServiceLabel = lastServiceLabel;
    this.lisleServiceIntervalLabel = lisleServiceIntervalLabel;
    this.lisleServiceIntervalView = lisleServiceIntervalView;
    this.newLabel = newLabel;
    this.noLastServiceMsg = noLastServiceMsg;
    this.sinceLastServiceDetailsLayout = sinceLastServiceDetailsLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without letting the inflater attach. addView runs only when attachToParent is true,
   * and then parent must be non-null.
   */
  public static SinceLastEventItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_since_last_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing id in the order below. For example, if
   * newLabel and addRecordBtn are both absent, addRecordBtn is reported because it comes first.
   */
  public static SinceLastEventItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.addBrakesInspection;
      TextView addBrakesInspection = ViewBindings.findChildViewById(rootView, id);
      if (addBrakesInspection == null) {
        break missingId;
      }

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

      // Taken from the root by casting, because the lookup covers only the root's descendants. A
      // root that is not a ConstraintLayout throws ClassCastException here, midway through the
      // checks.
      ConstraintLayout lastServiceContainer = (ConstraintLayout) rootView;

      id = R.id.lastServiceLabel;
      TextView lastServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastServiceLabel == null) {
        break missingId;
      }

      id = R.id.lisleServiceIntervalLabel;
      TextView lisleServiceIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (lisleServiceIntervalLabel == null) {
        break missingId;
      }

      id = R.id.lisleServiceIntervalView;
      // findChildViewById returns a generic type, so a view of the wrong class at this id fails
      // with ClassCastException on assignment rather than with the missing-id message.
      EventInfoCustomView lisleServiceIntervalView = ViewBindings.findChildViewById(rootView, id);
      if (lisleServiceIntervalView == null) {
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

      id = R.id.sinceLastServiceDetailsLayout;
      // Last lookup; if it succeeds, every field for the holder is available.
      SinceLastServiceCustomView sinceLastServiceDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sinceLastServiceDetailsLayout == null) {
        break missingId;
      }

      // rootView is cast again here. The cast already succeeded for lastServiceContainer, so it
      // cannot fail at this point.
      return new SinceLastEventItemBinding((ConstraintLayout) rootView, addBrakesInspection,
          addRecordBtn, calendarImage, clickableAreaForMoreDetails, disclosureIndicator,
          guidelineEnd, lastServiceContainer, lastServiceLabel, lisleServiceIntervalLabel,
          lisleServiceIntervalView, newLabel, noLastServiceMsg, sinceLastServiceDetailsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
