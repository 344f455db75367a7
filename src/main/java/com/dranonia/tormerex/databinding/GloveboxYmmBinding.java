/*
 * Binds the single vehicle text of the glovebox YMM holder layout to a binding rooted at a
 * FrameLayout. inflate builds the layout and bind finds the vehicleYMM child, throwing with its
 * resource name when it is absent.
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

public final class GloveboxYmmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView vehicleYmm;

  public GloveboxYmmBinding(@NonNull FrameLayout root, @NonNull TextView vehicleYmm) {
    this.root = root;
    this.vehicleYmm = vehicleYmm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GloveboxYmmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params without the view being attached; when
    // attachToParent is true it must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.holder_item_glovebox_ymm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GloveboxYmmBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.vehicleYMM;
      TextView vehicleYmm = ViewBindings.findChildViewById(rootView, id);
      if (vehicleYmm == null) {
        break missingId;
      }

      // The root is cast rather than searched, so the layout's top view must be a FrameLayout.
      return new GloveboxYmmBinding((FrameLayout) rootView, vehicleYmm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
