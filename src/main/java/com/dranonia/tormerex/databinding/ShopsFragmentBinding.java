/*
 * Wraps the fragment_shops layout: a LinearLayout root holding an app bar and toolbar, a search
 * view, a progress view, a refresh container and the shop containers. bind finds each required
 * child in order and throws, naming the first one that is missing. The shops_near_you_bar child is
 * itself wrapped in a nested ShopFilterBinding, so its own children are reached through that
 * object. inflate builds the layout, optionally attaches it, then calls bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.SearchCompoundView;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ShopsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final DranoniaProgressView progressView;

  @NonNull
  public final SearchCompoundView searchBarsLayout;

  @NonNull
  public final ConstraintLayout shopsContainer;

  /**
   * A binding rather than a view, created from the child whose id is shops_near_you_bar, so
   * callers go through it to reach that bar's inner views.
   */
  @NonNull
  public final ShopFilterBinding shopsNearYouBar;

  @NonNull
  public final View shopsNearYouDivider;

  @NonNull
  public final FrameLayout shopsViewContainer;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  public ShopsFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull DranoniaProgressView progressView, @NonNull SearchCompoundView searchBarsLayout,
      @NonNull ConstraintLayout shopsContainer, @NonNull ShopFilterBinding shopsNearYouBar,
      @NonNull View shopsNearYouDivider, @NonNull FrameLayout shopsViewContainer,
      @NonNull SwipeRefreshLayout srLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.progressView = progressView;
    this.searchBarsLayout = searchBarsLayout;
    this.shopsContainer = shopsContainer;
    this.shopsNearYouBar = shopsNearYouBar;
    this.shopsNearYouDivider = shopsNearYouDivider;
    this.shopsViewContainer = shopsViewContainer;
    this.srLayout = srLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null breaks out of this block with id still naming that view; the
    // checks run from appbar through toolbar, so the earliest absent view is the one reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.progressView;
      DranoniaProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.searchBarsLayout;
      SearchCompoundView searchBarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarsLayout == null) {
        break missingId;
      }

      id = R.id.shopsContainer;
      ConstraintLayout shopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopsContainer == null) {
        break missingId;
      }

      // Some ids here are in snake case while the fields are in camel case; the lookups use the
      // ids exactly as they appear in R.
      id = R.id.shops_near_you_bar;
      // Found as a plain View because it is handed to ShopFilterBinding.bind below instead of
      // being stored directly.
      View shopsNearYouBar = ViewBindings.findChildViewById(rootView, id);
      if (shopsNearYouBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ShopFilterBinding.bind always receives a non-null
      // view; any exception it raises propagates past the missingId handler, since it is not a
      // break.
      ShopFilterBinding binding_shopsNearYouBar = ShopFilterBinding.bind(shopsNearYouBar);

      id = R.id.shops_near_you_divider;
      View shopsNearYouDivider = ViewBindings.findChildViewById(rootView, id);
      if (shopsNearYouDivider == null) {
        break missingId;
      }

      id = R.id.shops_view_container;
      FrameLayout shopsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopsViewContainer == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ShopsFragmentBinding((LinearLayout) rootView, appbar, progressView, searchBarsLayout,
          shopsContainer, binding_shopsNearYouBar, shopsNearYouDivider, shopsViewContainer, srLayout,
          toolbar);
    }
    // Only reached after a break; the failing id becomes a resource name such as one ending in
    // id/shops_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopsFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; the root is
    // added to the parent only when attachToParent is true, and bind runs either way.
    View root = inflater.inflate(R.layout.fragment_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
