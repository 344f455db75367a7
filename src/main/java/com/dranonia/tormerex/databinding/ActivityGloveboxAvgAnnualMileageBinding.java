/*
 * Holds typed references to the views of the activity_glovebox_avg_annual_mileage layout: a radio
 * group with two estimate choices, plus a label, a layout and a text field for a user-entered
 * estimate. inflate builds the view tree and passes its root to bind. bind looks up every required
 * child by id and constructs the binding only if all are found; otherwise it throws an exception
 * naming the first missing id. getRoot returns the CoordinatorLayout that bind was given.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityGloveboxAvgAnnualMileageBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Not a child lookup: bind casts the root itself, so this field and rootView refer to the same
   * CoordinatorLayout object.
   */
  public final CoordinatorLayout layoutCopy;

  public final RadioGroup estimatesGroup;

  public final RadioButton letCfxEstimateButton;

  public final TextView myEstimateLabel;

  public final LinearLayout myEstimateLayout;

  public final TextInputEditText myEstimateValue;

  public final RadioButton useMyEstimateButton;

  public ActivityGloveboxAvgAnnualMileageBinding(CoordinatorLayout rootView,
      CoordinatorLayout layoutCopy, RadioGroup estimatesGroup, RadioButton letCfxEstimateButton,
      TextView myEstimateLabel, LinearLayout myEstimateLayout, TextInputEditText myEstimateValue,
      RadioButton useMyEstimateButton) {
    this.rootView = rootView;
    this.layoutCopy = layoutCopy;
    this.estimatesGroup = estimatesGroup;
    this.letCfxEstimateButton = letCfxEstimateButton;
    this.myEstimateLabel = myEstimateLabel;
    this.myEstimateLayout = myEstimateLayout;
    this.myEstimateValue = myEstimateValue;
    this.useMyEstimateButton = useMyEstimateButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from a container.
   */
  public static ActivityGloveboxAvgAnnualMileageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGloveboxAvgAnnualMileageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately lets the parent supply layout params
    // while attachment stays under attachToParent; a true attachToParent with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_glovebox_avg_annual_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout or the first cast throws ClassCastException. Lookups run
   * in a fixed order and stop at the first missing view, so the exception names only that one id
   * even when several are missing.
   */
  public static ActivityGloveboxAvgAnnualMileageBinding bind(View rootView) {
    // Remembers the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      CoordinatorLayout layoutCopy = (CoordinatorLayout) rootView;

      id = R.id.estimatesGroup;
      RadioGroup estimatesGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (estimatesGroup == null) {
        break missingId;
      }

      id = R.id.letCfxEstimateBtn;
      RadioButton letCfxEstimateButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (letCfxEstimateButton == null) {
        break missingId;
      }

      id = R.id.myEstimateLabel;
      TextView myEstimateLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (myEstimateLabel == null) {
        break missingId;
      }

      id = R.id.myEstimateLayout;
      LinearLayout myEstimateLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (myEstimateLayout == null) {
        break missingId;
      }

      id = R.id.myEstimateValue;
      TextInputEditText myEstimateValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (myEstimateValue == null) {
        break missingId;
      }

      id = R.id.useMyEstimateBtn;
      RadioButton useMyEstimateButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (useMyEstimateButton == null) {
        break missingId;
      }

      return new ActivityGloveboxAvgAnnualMileageBinding((CoordinatorLayout) rootView, layoutCopy,
          estimatesGroup, letCfxEstimateButton, myEstimateLabel, myEstimateLayout, myEstimateValue,
          useMyEstimateButton);
    }
    // Reached only through a break, with id still holding the failed lookup; for example, if the
    // first four views are found but the text field is not, id is R.id.myEstimateValue and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
