/*
 * Declares the data-binding holder for the get-directions layout, with typed fields for its map,
 * icon, title, subtitle and container and a public address variable. Instances come from bind,
 * which asks the data-binding library to build the binding registered for
 * R.layout.epoxy_holder_get_directions around an existing view.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.google.android.gms.maps.MapView;

public abstract class EpoxyHolderGetDirectionsBinding extends ViewDataBinding {

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Plain public field; it stays null until something assigns it.
   */
  public String address;

  public EpoxyHolderGetDirectionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapView mapView, ImageView iconImage, TextView titleText,
      ConstraintLayout containerLayout, TextView subtitleText) {
    // ViewDataBinding uses the component, root and local field count to set up its tracking of
    // observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static EpoxyHolderGetDirectionsBinding bind(@NonNull View view) {
    // Uses the library's default binding component, which is null unless one was set globally.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyHolderGetDirectionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding the library creates, and the result is cast to this
    // abstract type.
    return (EpoxyHolderGetDirectionsBinding)bind(component, view, R.layout.epoxy_holder_get_directions);
  }
}
