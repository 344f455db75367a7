/*
 * Holds typed references to the four views of fragment_schedule_tl. inflate creates the tree and
 * then calls bind, which returns a binding only when each child id is found under the root. Like
 * the other bindings, it stores only final view references and has no mutable state.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;

/**
 * Binds fragment_schedule_tl: a FrameLayout root holding a ComposeView, a radio-group row, a
 * DranoniaProgressView and a SwipeRefreshLayout. All four are required.
 */
public final class FragmentScheduleTlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView carfoxProgressBar;

  @NonNull
  public final LinearLayout layoutRadioGroup;

  @NonNull
  public final DranoniaProgressView progressView;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  /**
   * Assigns the four views directly with no null check; bind is the path that verifies each one
   * first.
   */
  public FragmentScheduleTlBinding(@NonNull FrameLayout rootView, @NonNull ComposeView carfoxProgressBar,
      @NonNull LinearLayout layoutRadioGroup, @NonNull DranoniaProgressView progressView,
      @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.carfoxProgressBar = carfoxProgressBar;
    this.layoutRadioGroup = layoutRadioGroup;
    this.progressView = progressView;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleTlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the view is attached by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_tl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleTlBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // If carfoxProgressBar is present but srLayout is absent, id holds srLayout after the break
    // and the message names it; no later view is left to search.
    missingId: {
      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      id = R.id.layoutRadioGroup;
      LinearLayout layoutRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioGroup == null) {
        break missingId;
      }

      id = R.id.progressView;
      DranoniaProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four children were found, and throws
      // ClassCastException for a root of another type.
      return new FragmentScheduleTlBinding((FrameLayout) rootView, carfoxProgressBar, layoutRadioGroup,
          progressView, srLayout);
    }
    // The resource name of the failing id is added to the message, so the exception identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
