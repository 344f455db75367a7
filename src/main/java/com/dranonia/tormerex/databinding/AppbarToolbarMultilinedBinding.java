/*
 * Abstract data-binding base for the appbar_toolbar_multilined layout, holding its app bar, title
 * text and toolbar. bind(View) uses the default binding component, and bind(View, Object) asks
 * ViewDataBinding to bind the view against that layout id, then casts the result to this type.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppbarToolbarMultilinedBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final TextView toolbarTitle;

    public final Toolbar toolbar;

    /**
     * Passes the component, root and local field count unchanged to ViewDataBinding.
     */
    public AppbarToolbarMultilinedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, TextView toolbarTitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbarTitle = toolbarTitle;
        this.toolbar = toolbar;
    }

    @Deprecated
    public static AppbarToolbarMultilinedBinding bind(View view, Object component) {
        return (AppbarToolbarMultilinedBinding)bind(component, view, R.layout.appbar_toolbar_multilined);
    }

    public static AppbarToolbarMultilinedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
