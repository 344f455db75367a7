/*
 * Declares an abstract binding for a layout with one label TextView, plus a title, description and
 * click listener as public fields.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextActionBinding extends ViewDataBinding {
    public final TextView labelView;
    /**
     * Plain field without the m prefix the other bindings use; there is no setter here.
     */
    public String title;
    public String description;
    public View.OnClickListener clickListener;

    public TextActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
    }
}
