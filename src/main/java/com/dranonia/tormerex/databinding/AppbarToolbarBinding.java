/*
 * Typed holder for the appbar_toolbar data-binding layout, exposing its AppBarLayout and Toolbar.
 * Both bind overloads defer to the data-binding runtime, which creates the binding for that layout
 * and returns it cast to this type.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppbarToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  public AppbarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AppbarToolbarBinding bind(@NonNull View view) {
    // Passes the default binding component registered with DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppbarToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding the runtime creates for view.
    return (AppbarToolbarBinding)bind(component, view, R.layout.appbar_toolbar);
  }
}
