/*
 * Binds the dashboard strength layout's FrameLayout root and its three TextViews: header, message
 * and got-it button. bind checks them in that order and throws at the first missing one, naming
 * its resource; inflate, with or without a parent, always ends in bind, so every binding has all
 * three views.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.dashboard_strength. */
public final class DashboardStrengthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dashboardStrengthHeader;

  @NonNull
  public final TextView dashboardStrengthMessage;

  @NonNull
  public final TextView dashboardStrengthGotItButton;

  private DashboardStrengthBinding(@NonNull FrameLayout rootView, @NonNull TextView dashboardStrengthHeader, @NonNull TextView dashboardStrengthMessage, @NonNull TextView dashboardStrengthGotItButton) {
    this.rootView = rootView;
    this.dashboardStrengthHeader = dashboardStrengthHeader;
    this.dashboardStrengthMessage = dashboardStrengthMessage;
    this.dashboardStrengthGotItButton = dashboardStrengthGotItButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardStrengthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so this returns the layout's root; addView below attaches it only when
    // asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dashboard_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardStrengthBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the last id assigned: a missing dashboardStrengthMessage, with the
    // header found, reaches the throw with id equal to R.id.dashboardStrengthMessage, and the
    // got-it button is never searched.
    missingId: {
      id = R.id.dashboardStrengthHeader;
      TextView dashboardStrengthHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashboardStrengthHeader == null) {
        break missingId;
      }

      id = R.id.dashboardStrengthMessage;
      TextView dashboardStrengthMessage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardStrengthMessage == null) {
        break missingId;
      }

      id = R.id.dashboardStrengthGotItButton;
      TextView dashboardStrengthGotItButton = ViewBindings.findChildViewById(rootView, id);
      if (dashboardStrengthGotItButton == null) {
        break missingId;
      }

      return new DashboardStrengthBinding((FrameLayout) rootView, dashboardStrengthHeader, dashboardStrengthMessage, dashboardStrengthGotItButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
