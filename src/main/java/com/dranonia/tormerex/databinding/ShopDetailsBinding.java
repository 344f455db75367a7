/*
 * Gives typed access to the activity_shop_details layout: a ConstraintLayout root with a
 * LinearLayout, a divider View, two TextViews, a ComposeView, an EpoxyRecyclerView, a
 * SwipeRefreshLayout and a toolbar. The toolbar is exposed as its own AppbarToolbarBinding rather
 * than as a view. inflate builds the tree, and bind finds each child by id, wrapping the toolbar
 * view in that nested binding before building this one.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranonia.tormerex.R;

public final class ShopDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout asdBottomActionView;

  public final View asdPhoneAppointmentDivider;

  /**
   * Holds a nested binding rather than a view, so callers reach the toolbar's widgets through
   * asdToolbar's own fields.
   */
  public final AppbarToolbarBinding asdToolbar;

  public final TextView asdTvPhone;

  public final TextView asdTvScheduleAppointment;

  public final ComposeView carfoxProgressBar;

  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public ShopDetailsBinding(ConstraintLayout rootView,
      LinearLayout asdBottomActionView, View asdPhoneAppointmentDivider,
      AppbarToolbarBinding asdToolbar, TextView asdTvPhone,
      TextView asdTvScheduleAppointment, ComposeView carfoxProgressBar,
      EpoxyRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.asdBottomActionView = asdBottomActionView;
    this.asdPhoneAppointmentDivider = asdPhoneAppointmentDivider;
    this.asdToolbar = asdToolbar;
    this.asdTvPhone = asdTvPhone;
    this.asdTvScheduleAppointment = asdTvScheduleAppointment;
    this.carfoxProgressBar = carfoxProgressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShopDetailsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so nothing is attached and placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  public static ShopDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root for bind; a non-null parent
    // still supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopDetailsBinding bind(View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.asdBottomActionView;
      LinearLayout asdBottomActionView = ViewBindings.findChildViewById(rootView, id);
      if (asdBottomActionView == null) {
        break missingId;
      }

      id = R.id.asdPhoneAppointmentDivider;
      // Typed as plain View, so any view class under this id satisfies the lookup.
      View asdPhoneAppointmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (asdPhoneAppointmentDivider == null) {
        break missingId;
      }

      id = R.id.asdToolbar;
      // Looked up as a plain View and only then passed to AppbarToolbarBinding.bind as that
      // binding's root; the null check comes first so the nested bind is only given a view that
      // was found.
      View asdToolbar = ViewBindings.findChildViewById(rootView, id);
      if (asdToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // directly, before asdTvPhone and the later views are checked and without reaching the
      // message below.
      AppbarToolbarBinding binding_asdToolbar = AppbarToolbarBinding.bind(asdToolbar);

      id = R.id.asdTvPhone;
      TextView asdTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (asdTvPhone == null) {
        break missingId;
      }

      id = R.id.asdTvScheduleAppointment;
      TextView asdTvScheduleAppointment = ViewBindings.findChildViewById(rootView, id);
      if (asdTvScheduleAppointment == null) {
        break missingId;
      }

      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ShopDetailsBinding((ConstraintLayout) rootView, asdBottomActionView,
          asdPhoneAppointmentDivider, binding_asdToolbar, asdTvPhone, asdTvScheduleAppointment,
          carfoxProgressBar, recyclerView, swipeRefreshLayout);
    }
    // For example, if only recyclerView were absent, every earlier lookup and the toolbar binding
    // would succeed, and the message would name recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
