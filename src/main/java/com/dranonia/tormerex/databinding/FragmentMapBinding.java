/*
 * Binds the map screen layout: a FrameLayout that holds the map and a Carousel for marker details,
 * under a ConstraintLayout root. inflate builds the tree and defers to bind. bind requires both
 * children and throws a NullPointerException naming the first one missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.Carousel;
import com.dranonia.tormerex.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mapHolder;

  @NonNull
  public final Carousel markerDetailsCarousel;

  public FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mapHolder,
      @NonNull Carousel markerDetailsCarousel) {
    this.rootView = rootView;
    this.mapHolder = mapHolder;
    this.markerDetailsCarousel = markerDetailsCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached only on request. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // map_holder is checked first, so if both children are missing, only map_holder is reported.
      id = R.id.map_holder;
      FrameLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.marker_details_carousel;
      Carousel markerDetailsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (markerDetailsCarousel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentMapBinding((ConstraintLayout) rootView, mapHolder, markerDetailsCarousel);
    }
    // The message carries the resource name of whichever of the two ids failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
