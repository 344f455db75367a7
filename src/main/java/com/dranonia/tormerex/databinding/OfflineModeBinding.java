/*
 * Wraps the offline-mode holder layout, a FrameLayout root with one title TextView. inflate()
 * creates it detached and adds it to parent if asked; bind() finds the title and throws if it is
 * absent.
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

public final class OfflineModeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView noConnectionHeaderTitle;

  public OfflineModeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noConnectionHeaderTitle) {
    this.rootView = rootView;
    this.noConnectionHeaderTitle = noConnectionHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_item_offline_mode, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, id can hold no value but noConnectionHeaderTitle when the
      // error path runs.
      id = R.id.noConnectionHeaderTitle;
      TextView noConnectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionHeaderTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other view type throws ClassCastException here instead
      // of the NullPointerException below.
      return new OfflineModeBinding((FrameLayout) rootView, noConnectionHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
