/*
 * Abstract data-binding base for an input form; it exposes title, subtitle, text and enabled as
 * public mutable fields and forwards construction to ViewDataBinding.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {
    public String title;
    public String subtitle;
    public String text;
    public Boolean enabled;

    public InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
