/*
 * Gives typed access to the progress view and the Epoxy list inside the FrameLayout root of the
 * fragment_epoxy_recycler layout. inflate builds that layout and passes it to bind, which requires
 * both children and throws, naming the first one that is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;

public final class ProgressRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DranoniaProgressView progressView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  public ProgressRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull DranoniaProgressView progressView, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // If progressView is absent, the error names it even when recyclerView is also missing, since
    // the checks stop at the first break.
    missingId: {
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

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ProgressRecyclerBinding((FrameLayout) rootView, progressView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; the
    // addView below attaches the root only on request.
    View root = inflater.inflate(R.layout.fragment_epoxy_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
