/*
 * Exposes the app bar layout, its image and its toolbar from the appbar_toolbar_with_image layout
 * as fields of an abstract data binding. Callers obtain an instance through bind, which hands the
 * view and a binding component to the data binding library and casts the result back to this type.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppbarToolbarWithImageBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Toolbar toolbar;

  public AppbarToolbarWithImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView image, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.image = image;
    this.toolbar = toolbar;
  }

  /**
   * Uses the component registered in DataBindingUtil as the default, so this behaves like the
   * two-argument form given that component.
   */
  public static AppbarToolbarWithImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppbarToolbarWithImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppbarToolbarWithImageBinding) ViewDataBinding.bind(component, view, R.layout.appbar_toolbar_with_image);
  }
}
