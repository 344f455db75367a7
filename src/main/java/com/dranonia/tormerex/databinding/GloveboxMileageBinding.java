/*
 * Gives typed access to the views of the activity_glovebox_mileage layout, whose CoordinatorLayout
 * root contains a SwipeRefreshLayout, a ComposeView, three LinearLayouts and four TextViews.
 * inflate creates the view tree and bind collects the children by id in a fixed order, stopping at
 * the first one absent. The coordinatorLayout field is not looked up. It is the root itself, so it
 * and rootView always refer to the same object.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class GloveboxMileageBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final LinearLayout annualDistanceLayout;

  public final ComposeView carfoxProgressBar;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView distanceDrivenValue;

  public final LinearLayout mileageLayout;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView todayMileageLabel;

  public final TextView todayMileageValue;

  public final LinearLayout unitsLayout;

  public final TextView unitsValue;

  public GloveboxMileageBinding(CoordinatorLayout rootView,
      LinearLayout annualDistanceLayout, ComposeView carfoxProgressBar,
      CoordinatorLayout coordinatorLayout, TextView distanceDrivenValue,
      LinearLayout mileageLayout, SwipeRefreshLayout swipeRefreshLayout,
      TextView todayMileageLabel, TextView todayMileageValue,
      LinearLayout unitsLayout, TextView unitsValue) {
    this.rootView = rootView;
    this.annualDistanceLayout = annualDistanceLayout;
    this.carfoxProgressBar = carfoxProgressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.distanceDrivenValue = distanceDrivenValue;
    this.mileageLayout = mileageLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todayMileageLabel = todayMileageLabel;
    this.todayMileageValue = todayMileageValue;
    this.unitsLayout = unitsLayout;
    this.unitsValue = unitsValue;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static GloveboxMileageBinding inflate(LayoutInflater inflater) {
    // The single-argument form passes no parent and never attaches, leaving placement of the root
    // to the caller.
    return inflate(inflater, null, false);
  }

  public static GloveboxMileageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout's
    // root rather than the parent and bind receives the CoordinatorLayout it casts; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_glovebox_mileage, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload avoids
      // this case by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static GloveboxMileageBinding bind(View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.annualDistanceLayout;
      LinearLayout annualDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (annualDistanceLayout == null) {
        break missingId;
      }

      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a CoordinatorLayout fails here with
      // ClassCastException after annualDistanceLayout and carfoxProgressBar have been found but
      // before the later views are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.distanceDrivenValue;
      TextView distanceDrivenValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceDrivenValue == null) {
        break missingId;
      }

      // Example of the stop order: if mileageLayout and unitsValue were both absent, id would be
      // R.id.mileageLayout at the break, and only that name would appear in the message.
      id = R.id.mileageLayout;
      LinearLayout mileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileageLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.todayMileageLabel;
      TextView todayMileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayMileageLabel == null) {
        break missingId;
      }

      id = R.id.todayMileageValue;
      TextView todayMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (todayMileageValue == null) {
        break missingId;
      }

      id = R.id.unitsLayout;
      LinearLayout unitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsLayout == null) {
        break missingId;
      }

      id = R.id.unitsValue;
      TextView unitsValue = ViewBindings.findChildViewById(rootView, id);
      if (unitsValue == null) {
        break missingId;
      }

      return new GloveboxMileageBinding((CoordinatorLayout) rootView, annualDistanceLayout,
          carfoxProgressBar, coordinatorLayout, distanceDrivenValue, mileageLayout,
          swipeRefreshLayout, todayMileageLabel, todayMileageValue, unitsLayout, unitsValue);
    }
    // getResourceName maps the failing id to its full "package:type/entry" name, which becomes the
    // tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
