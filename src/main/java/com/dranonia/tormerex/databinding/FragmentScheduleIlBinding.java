/*
 * Binds the schedule layout: a FrameLayout root holding two ComposeView hosts, a progress view, an
 * Epoxy list and a swipe-refresh container. Only the three-argument inflate exists, so callers
 * always choose a parent and whether to attach. It inflates fragment_schedule_il and delegates to
 * bind, which resolves the five children by id or throws on the first one absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;

public final class FragmentScheduleIlBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Filled from id carfoxProgressBar, which does not match the field name. A missing view is
   * therefore reported under carfoxProgressBar.
   */
  public final ComposeView composeProgressBar;

  public final ComposeView codeSelector;

  public final DranoniaProgressView progressView;

  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout srLayout;

  public FragmentScheduleIlBinding(FrameLayout rootView, ComposeView composeProgressBar,
      ComposeView codeSelector, DranoniaProgressView progressView,
      EpoxyRecyclerView recyclerView, SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.composeProgressBar = composeProgressBar;
    this.codeSelector = codeSelector;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.srLayout = srLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentScheduleIlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is false, the root comes back unattached and parent, if given, only
    // shapes its layout params. When it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_schedule_il, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScheduleIlBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This is the first id checked, so it is the one named when every child is missing.
      id = R.id.carfoxProgressBar;
      ComposeView composeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (composeProgressBar == null) {
        break missingId;
      }

      id = R.id.codeSelector;
      ComposeView codeSelector = ViewBindings.findChildViewById(rootView, id);
      if (codeSelector == null) {
        break missingId;
      }

      id = R.id.progressView;
      DranoniaProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout runs last, after all five children are found, and throws
      // ClassCastException if the root has another type.
      return new FragmentScheduleIlBinding((FrameLayout) rootView, composeProgressBar, codeSelector,
          progressView, recyclerView, srLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
