/*
 * Wraps the fragment_repair layout so a screen can reach its app bar, Compose-hosted progress bar,
 * filter input, progress view, two recycler views, swipe-refresh container and toolbar through
 * typed fields. inflate only builds the tree and optionally attaches it, then passes it to bind.
 * bind looks up the eight children by id in a fixed order, each fetched as its field's type, so a
 * child of another type at that id fails on assignment with ClassCastException. When any id is
 * absent, no binding is built and a NullPointerException names the first one missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.FilterInputCustomView;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentRepairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A ComposeView, so whatever it shows is supplied as Compose content rather than through a
   * classic widget API.
   */
  @NonNull
  public final ComposeView carfoxProgressBar;

  @NonNull
  public final FilterInputCustomView filterRepairsView;

  @NonNull
  public final DranoniaProgressView progressView;

  /**
   * Categories and jobs sit in two separate RecyclerView fields, each found under its own id.
   */
  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final RecyclerView recyclerViewJobs;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final Toolbar toolbar;

  public FragmentRepairBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ComposeView carfoxProgressBar, @NonNull FilterInputCustomView filterRepairsView,
      @NonNull DranoniaProgressView progressView, @NonNull RecyclerView recyclerViewCategories,
      @NonNull RecyclerView recyclerViewJobs, @NonNull SwipeRefreshLayout srLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.carfoxProgressBar = carfoxProgressBar;
    this.filterRepairsView = filterRepairsView;
    this.progressView = progressView;
    this.recyclerViewCategories = recyclerViewCategories;
    this.recyclerViewJobs = recyclerViewJobs;
    this.srLayout = srLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false guarantees root is the layout root. The explicit addView
    // that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out here with id left at that view's id. For example, a layout
    // lacking srLayout but holding the six views before it fails with srLayout named, and toolbar
    // is never looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      id = R.id.filterRepairsView;
      FilterInputCustomView filterRepairsView = ViewBindings.findChildViewById(rootView, id);
      if (filterRepairsView == null) {
        break missingId;
      }

      id = R.id.progressView;
      DranoniaProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.recyclerViewJobs;
      RecyclerView recyclerViewJobs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewJobs == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is done last, after every lookup succeeded. A different root type
      // throws ClassCastException here.
      return new FragmentRepairBinding((LinearLayout) rootView, appbar, carfoxProgressBar,
          filterRepairsView, progressView, recyclerViewCategories, recyclerViewJobs, srLayout,
          toolbar);
    }
    // Only reached through a break. getResourceName converts id into its readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
