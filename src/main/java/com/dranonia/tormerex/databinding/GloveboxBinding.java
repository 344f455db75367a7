/*
 * Wraps the views of the activity_glovebox layout: a CoordinatorLayout root holding a Compose
 * progress view, a RecyclerView, a SwipeRefreshLayout, and a rate button with its RelativeLayout.
 * Both inflate entry points end in bind, which checks that each required child exists before
 * constructing. Every field of a returned instance is therefore non-null.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class GloveboxBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView carfoxProgressBar;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView rateVehicleBtn;

  @NonNull
  public final RelativeLayout rateVehicleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public GloveboxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView carfoxProgressBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView rateVehicleBtn, @NonNull RelativeLayout rateVehicleLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.carfoxProgressBar = carfoxProgressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.rateVehicleBtn = rateVehicleBtn;
    this.rateVehicleLayout = rateVehicleLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GloveboxBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming the missing view, and the code after
    // the block reports it.
    missingId: {
      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      // Uses a cast instead of a lookup, so this view cannot be reported missing, but a root of
      // another type throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.rateVehicleBtn;
      TextView rateVehicleBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateVehicleBtn == null) {
        break missingId;
      }

      id = R.id.rateVehicleLayout;
      RelativeLayout rateVehicleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateVehicleLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new GloveboxBinding((CoordinatorLayout) rootView, carfoxProgressBar, coordinatorLayout,
          rateVehicleBtn, rateVehicleLayout, recyclerView, swipeRefreshLayout);
    }
    // Only reached through a break; converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GloveboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so addView is skipped and the inflater has
    // no parent from which to build layout params for the root.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static GloveboxBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only for layout params, never to attach; attaching happens
    // through the explicit addView when requested.
    View root = inflater.inflate(R.layout.activity_glovebox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
