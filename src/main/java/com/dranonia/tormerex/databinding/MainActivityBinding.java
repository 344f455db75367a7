/*
 * Wraps the activity_main layout, whose DrawerLayout root holds the coordinator, main content,
 * vehicle list, swipe refresh, progress views, ComposeView hosts and three included layouts.
 * inflate builds and optionally attaches the tree, and bind collects every required child by id in
 * a fixed order. The empty-garage, maintenance and unverified-account banner layouts are each
 * wrapped in their own binding right after being found, so those fields are bindings, not views.
 * drawerLayout is the root itself, so it and rootView are the same object. A missing child stops
 * bind with a NullPointerException naming it.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FloatingActionButton addACarFab;

  @NonNull
  public final ComposeView carfoxProgressBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Never looked up by id: bind assigns the root view here, so drawerLayout and rootView always
   * refer to one object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Built from the child whose id is emptyGarageLayout, not from an id that matches this field's
   * name.
   */
  @NonNull
  public final EmptyGarageBinding emptyGarage;

  /**
   * Found under the id main_content.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final MaintenanceBannerBinding maintenanceBanner;

  @NonNull
  public final ComposeView notificationPermissionsRationale;

  @NonNull
  public final DranoniaProgressView progressView;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final UnverifiedAccGarageBannerBinding unverifiedAccGarageBanner;

  @NonNull
  public final ComposeView unverifiedAccountDialog;

  @NonNull
  public final RecyclerView vehicleListRecyclerView;

  public MainActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull FloatingActionButton addACarFab, @NonNull ComposeView carfoxProgressBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull EmptyGarageBinding emptyGarage, @NonNull LinearLayout mainContent,
      @NonNull MaintenanceBannerBinding maintenanceBanner,
      @NonNull ComposeView notificationPermissionsRationale,
      @NonNull DranoniaProgressView progressView, @NonNull SwipeRefreshLayout srLayout,
      @NonNull UnverifiedAccGarageBannerBinding unverifiedAccGarageBanner,
      @NonNull ComposeView unverifiedAccountDialog,
      @NonNull RecyclerView vehicleListRecyclerView) {
    this.rootView = rootView;
    this.addACarFab = addACarFab;
    this.carfoxProgressBar = carfoxProgressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.emptyGarage = emptyGarage;
    this.mainContent = mainContent;
    this.maintenanceBanner = maintenanceBanner;
    this.notificationPermissionsRationale = notificationPermissionsRationale;
    this.progressView = progressView;
    this.srLayout = srLayout;
    this.unverifiedAccGarageBanner = unverifiedAccGarageBanner;
    this.unverifiedAccountDialog = unverifiedAccountDialog;
    this.vehicleListRecyclerView = vehicleListRecyclerView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the DrawerLayout itself, then attaches it only on request.
    // That step requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Twelve id lookups run in this order. The first null breaks out with id still set to it. For
    // example, if main_content is absent, addACarFab, carfoxProgressBar and coordinatorLayout have
    // been found, the empty-garage binding has been made, and the message names main_content.
    missingId: {
      id = R.id.addACarFab;
      FloatingActionButton addACarFab = ViewBindings.findChildViewById(rootView, id);
      if (addACarFab == null) {
        break missingId;
      }

      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, rather than searched for. A root that is not a
      // DrawerLayout throws ClassCastException after the first three lookups succeed and before
      // the rest run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.emptyGarageLayout;
      View emptyGarageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyGarageLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check passes. The included layout's own binding is built
      // before any later lookup can fail.
      EmptyGarageBinding binding_emptyGarage = EmptyGarageBinding.bind(emptyGarageLayout);

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.maintenanceBanner;
      View maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }
      // Same pattern as the empty-garage include: the found view becomes a
      // MaintenanceBannerBinding before moving on.
      MaintenanceBannerBinding binding_maintenanceBanner = MaintenanceBannerBinding.bind(maintenanceBanner);

      id = R.id.notificationPermissionsRationale;
      ComposeView notificationPermissionsRationale = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionsRationale == null) {
        break missingId;
      }

      id = R.id.progressView;
      DranoniaProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.unverifiedAccGarageBanner;
      View unverifiedAccGarageBanner = ViewBindings.findChildViewById(rootView, id);
      if (unverifiedAccGarageBanner == null) {
        break missingId;
      }
      // The third included layout, wrapped in its own binding right after its lookup succeeds.
      UnverifiedAccGarageBannerBinding binding_unverifiedAccGarageBanner = UnverifiedAccGarageBannerBinding.bind(unverifiedAccGarageBanner);

      id = R.id.unverifiedAccountDialog;
      ComposeView unverifiedAccountDialog = ViewBindings.findChildViewById(rootView, id);
      if (unverifiedAccountDialog == null) {
        break missingId;
      }

      id = R.id.vehicleListRecyclerView;
      RecyclerView vehicleListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListRecyclerView == null) {
        break missingId;
      }

      // This second cast of the same root is what fills rootView, while drawerLayout comes from
      // the earlier cast. Both arguments end up as one object.
      return new MainActivityBinding((DrawerLayout) rootView, addACarFab, carfoxProgressBar,
          coordinatorLayout, drawerLayout, binding_emptyGarage, mainContent,
          binding_maintenanceBanner, notificationPermissionsRationale, progressView, srLayout,
          binding_unverifiedAccGarageBanner, unverifiedAccountDialog, vehicleListRecyclerView);
    }
    // Reached only through a break. getResourceName turns the failing id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
