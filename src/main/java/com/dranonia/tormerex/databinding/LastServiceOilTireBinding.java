/*
 * Wraps a LastServiceOilTireCustomView root without looking up any children; bind only checks for
 * null and casts the view it is given.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.LastServiceOilTireCustomView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LastServiceOilTireBinding implements ViewBinding {
  @NonNull
  public final LastServiceOilTireCustomView rootView;

  public LastServiceOilTireBinding(@NonNull LastServiceOilTireCustomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LastServiceOilTireCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static LastServiceOilTireBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails this cast with a ClassCastException.
    return new LastServiceOilTireBinding((LastServiceOilTireCustomView) rootView);
  }
}
