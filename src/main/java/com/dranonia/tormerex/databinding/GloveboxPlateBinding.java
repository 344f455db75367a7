/*
 * Binds the plate screen layout. Its CoordinatorLayout root holds a ComposeView progress view,
 * plate and state rows with their value texts, and a SwipeRefreshLayout. Both inflate() overloads
 * end in bind(), which resolves six children by ID and reuses the root as container. A missing
 * child stops binding with a NullPointerException that names the resource.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class GloveboxPlateBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView carfoxProgressBar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout plateLayout;

  @NonNull
  public final TextView plateValue;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final TextView stateValue;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public GloveboxPlateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView carfoxProgressBar, @NonNull CoordinatorLayout container,
      @NonNull LinearLayout plateLayout, @NonNull TextView plateValue,
      @NonNull LinearLayout stateLayout, @NonNull TextView stateValue,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.carfoxProgressBar = carfoxProgressBar;
    this.container = container;
    this.plateLayout = plateLayout;
    this.plateValue = plateValue;
    this.stateLayout = stateLayout;
    this.stateValue = stateValue;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GloveboxPlateBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GloveboxPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glovebox_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GloveboxPlateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // carfoxProgressBar is looked up first, so if it is missing it is reported before any other
      // view.
      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so it needs no null check and
      // always equals rootView.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.plateLayout;
      LinearLayout plateLayout = ViewBindings.findChildViewById(rootView, id);
      if (plateLayout == null) {
        break missingId;
      }

      id = R.id.plateValue;
      TextView plateValue = ViewBindings.findChildViewById(rootView, id);
      if (plateValue == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateValue;
      TextView stateValue = ViewBindings.findChildViewById(rootView, id);
      if (stateValue == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields point to
      // the same CoordinatorLayout.
      return new GloveboxPlateBinding((CoordinatorLayout) rootView, carfoxProgressBar, container,
          plateLayout, plateValue, stateLayout, stateValue, swipeRefreshLayout);
    }
    // If carfoxProgressBar and plateLayout are present but plateValue is not, id holds
    // R.id.plateValue here and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
