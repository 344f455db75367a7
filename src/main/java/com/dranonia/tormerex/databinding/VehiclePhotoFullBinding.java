/*
 * Gives typed access to the fragment_vehicle_photo_full layout: a CoordinatorLayout root holding
 * an ImageView and a ProgressBar. inflate creates the tree detached and attaches it only on
 * request. bind treats the root itself as coordinatorLayout and looks up the two children.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class VehiclePhotoFullBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageView photoFullScreen;

  public final ProgressBar photoProgress;

  public VehiclePhotoFullBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, ImageView photoFullScreen,
      ProgressBar photoProgress) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.photoFullScreen = photoFullScreen;
    this.photoProgress = photoProgress;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static VehiclePhotoFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view this layout's root; parent is needed only when
    // attachToParent is true, where a null one would fail at addView.
    View root = inflater.inflate(R.layout.fragment_vehicle_photo_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VehiclePhotoFullBinding bind(View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException first;
      // rootView and coordinatorLayout then share the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.photoFullScreen;
      ImageView photoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (photoFullScreen == null) {
        break missingId;
      }

      id = R.id.photoProgress;
      ProgressBar photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      return new VehiclePhotoFullBinding((CoordinatorLayout) rootView, coordinatorLayout,
          photoFullScreen, photoProgress);
    }
    // With photoFullScreen present but photoProgress absent, id is R.id.photoProgress here and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
