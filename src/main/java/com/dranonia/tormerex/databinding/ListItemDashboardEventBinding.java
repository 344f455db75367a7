/*
 * Binds list_item_dashboard_event, whose root is an EventItemCustomView. rootView and eventItem
 * are that same object, so no child is looked up.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventItemCustomView;

public final class ListItemDashboardEventBinding implements androidx.viewbinding.ViewBinding {
  public final EventItemCustomView rootView;

  public final EventItemCustomView eventItem;

  public ListItemDashboardEventBinding(EventItemCustomView rootView, EventItemCustomView eventItem) {
    this.rootView = rootView;
    this.eventItem = eventItem;
  }

  @Override
  public EventItemCustomView getRoot() {
    return rootView;
  }

  public static ListItemDashboardEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is given false so that attachment happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_dashboard_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects a null root with the parameter name; a root that is not an EventItemCustomView throws
   * ClassCastException in the casts.
   */
  public static ListItemDashboardEventBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemDashboardEventBinding((EventItemCustomView) rootView,
        (EventItemCustomView) rootView);
  }
}
