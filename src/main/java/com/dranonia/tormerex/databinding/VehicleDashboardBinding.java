/*
 * Binds the fragment_vehicle_dashboard layout, with a LinearLayout as the root. It holds the app
 * bar, a toolbar with two text views, the dashboard RecyclerView inside a SwipeRefreshLayout
 * field, two progress views, and a nested MaintenanceBannerBinding for an included banner. inflate
 * creates the tree and passes its root to bind. bind resolves the nine ids in a fixed order,
 * builds the banner's binding as soon as its view is found, and throws a NullPointerException
 * naming the first id it cannot resolve. Each field is final and refers into that one tree.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;
import com.google.android.material.appbar.AppBarLayout;

public final class VehicleDashboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView carfoxProgressBar;

  @NonNull
  public final RecyclerView dashboardItemsRecyclerView;

  /**
   * The banner field is a binding, not a View. Its inner views are reached through
   * MaintenanceBannerBinding's fields.
   */
  @NonNull
  public final MaintenanceBannerBinding maintenanceBanner;

  /**
   * progressView is typed DranoniaProgressView here. The lookup therefore accepts only that class
   * under R.id.progressView in this layout.
   */
  @NonNull
  public final DranoniaProgressView progressView;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView toolbarTextEnd;

  public VehicleDashboardBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ComposeView carfoxProgressBar,
      @NonNull RecyclerView dashboardItemsRecyclerView,
      @NonNull MaintenanceBannerBinding maintenanceBanner,
      @NonNull DranoniaProgressView progressView, @NonNull SwipeRefreshLayout srLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarText, @NonNull TextView toolbarTextEnd) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.carfoxProgressBar = carfoxProgressBar;
    this.dashboardItemsRecyclerView = dashboardItemsRecyclerView;
    this.maintenanceBanner = maintenanceBanner;
    this.progressView = progressView;
    this.srLayout = srLayout;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.toolbarTextEnd = toolbarTextEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LinearLayout root itself for bind. The parent still
    // provides layout params and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vehicle_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      // The field is named appbar here, and ActivitySettingsBinding reads the same R.id.appbar
      // into a field named appBar.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      id = R.id.dashboardItemsRecyclerView;
      RecyclerView dashboardItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.maintenanceBanner;
      View maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }
      // The nested bind runs before progressView and the later ids are checked. If the banner's
      // own inner views are incomplete, its exception surfaces ahead of any missing view further
      // down this list.
      MaintenanceBannerBinding binding_maintenanceBanner = MaintenanceBannerBinding.bind(maintenanceBanner);

      id = R.id.progressView;
      DranoniaProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.srLayout;
      // The field name srLayout matches its id exactly, unlike the two toolbar texts below, whose
      // ids use underscores.
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The field is named toolbarText, but the id is R.id.toolbar_text, with an underscore.
      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.toolbar_text_end;
      TextView toolbarTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextEnd == null) {
        break missingId;
      }

      // The LinearLayout cast is the final check. A root of another class throws
      // ClassCastException only once all nine lookups and the nested banner bind have succeeded.
      return new VehicleDashboardBinding((LinearLayout) rootView, appbar, carfoxProgressBar,
          dashboardItemsRecyclerView, binding_maintenanceBanner, progressView, srLayout, toolbar,
          toolbarText, toolbarTextEnd);
    }
    // A missing end text, for example, leaves id at R.id.toolbar_text_end, so the message ends in
    // id/toolbar_text_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
