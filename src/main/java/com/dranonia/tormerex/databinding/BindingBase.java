/*
 * Adds no behaviour to ViewDataBinding; the constructor passes the binding component, root view
 * and local field count through unchanged.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {
    public BindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
