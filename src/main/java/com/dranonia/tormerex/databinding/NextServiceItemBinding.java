/*
 * Wraps the list_item_next_service layout: a LinearLayout root holding one EventNextDueCustomView.
 * inflate always takes a parent argument, and bind looks up that single child, throwing a
 * NullPointerException that names it when absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventNextDueCustomView;

public final class NextServiceItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EventNextDueCustomView nextServiceLayout;

  public NextServiceItemBinding(LinearLayout rootView,
      EventNextDueCustomView nextServiceLayout) {
    this.rootView = rootView;
    this.nextServiceLayout = nextServiceLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NextServiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The item is inflated detached so the inflater returns the item's root rather than the
    // parent, and it is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_next_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NextServiceItemBinding bind(View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.nextServiceLayout;
      EventNextDueCustomView nextServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextServiceLayout == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view message.
      return new NextServiceItemBinding((LinearLayout) rootView, nextServiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
