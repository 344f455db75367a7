/*
 * Abstract data binding for the R.layout.appbar_toolbar_with_text layout that exposes its app bar,
 * title and toolbar views; a concrete subclass is created through the static bind methods.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarToolbarWithTextBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  public AppBarToolbarWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Uses the binding component registered as the default with DataBindingUtil.
   */
  public static AppBarToolbarWithTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarToolbarWithTextBinding bind(@NonNull View view,
      Object bindingComponent) {
    // ViewDataBinding.bind looks up the binding class for this layout id, and the result is cast
    // to this abstract type.
    return (AppBarToolbarWithTextBinding)bind(bindingComponent, view, R.layout.appbar_toolbar_with_text);
  }
}
