/*
 * Binds the vehicle summary layout: a CoordinatorLayout root holding a bottom navigation view and
 * a fragment container. The inflate overloads inflate the layout detached and pass its root to
 * bind. bind looks up the two views by id in that order and throws, naming the first absent id.
 * Otherwise it returns a binding whose fields point into that one tree.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.AccessibleBottomNavigationView;

public final class ActivityVehicleSummaryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AccessibleBottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  public ActivityVehicleSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AccessibleBottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by addView after inflation, so bind gets the layout root and not the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_vehicle_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleSummaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      AccessibleBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type could raise a ClassCastException.
      return new ActivityVehicleSummaryBinding((CoordinatorLayout) rootView, bottomNavigation,
          fragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
