/*
 * Inflates or wraps the vehicle_footer layout, whose FrameLayout root is the only view it exposes;
 * no children are looked up.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.vehicle_footer. */
public final class VehicleFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private VehicleFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is added to the parent only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleFooterBinding bind(@NonNull View rootView) {
    // No id checks happen here, so the only possible failure is a ClassCastException when rootView
    // is not a FrameLayout.
    return new VehicleFooterBinding((FrameLayout) rootView);
  }
}
