/*
 * Gives typed access to the activity_glovebox_selection layout. inflate builds the tree and hands
 * its root to bind. bind requires one child, a RecyclerView, and either returns a holder or throws
 * naming the missing id. The root must be a CoordinatorLayout and is stored both as rootView and
 * as coordinatorLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityGloveboxSelectionBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView recyclerView;

  public ActivityGloveboxSelectionBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityGloveboxSelectionBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityGloveboxSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand afterwards. Passing
    // attachToParent true with a null parent therefore fails in addView.
    View root = inflater.inflate(R.layout.activity_glovebox_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGloveboxSelectionBinding bind(View rootView) {
    // This cast runs before any lookup, so a root of another type throws ClassCastException
    // instead of the missing-view message.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      return new ActivityGloveboxSelectionBinding(coordinatorLayout, coordinatorLayout, recyclerView);
    }
    // The numeric id is turned into its full resource name, so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
