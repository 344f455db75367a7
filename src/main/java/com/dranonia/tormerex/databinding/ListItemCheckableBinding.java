/*
 * Declares a checkable list row with one CheckedTextView and the variables label, description,
 * click listener and checked state. The class is abstract. The concrete subclass comes from the
 * data binding library's mapping for list_item_checkable and implements the setters. Callers
 * inflate, set label, listener and checked state, and let the binding library apply them.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;

public abstract class ListItemCheckableBinding extends ViewDataBinding {
    public final CheckedTextView checkView;
    public String mLabel;
    /**
     * No abstract setter exists for this field.
     */
    public String mDescription;
    public View.OnClickListener mClickListener;
    /**
     * Boxed, so a null checked state is possible alongside true and false.
     */
    public Boolean mChecked;

    public ListItemCheckableBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CheckedTextView checkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkView = checkView;
    }

    public static ListItemCheckableBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        // Falls back to the default binding component set for the app.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemCheckableBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent,
                                                   Object component) {
        // Inflates list_item_checkable through the binding class the data binding library maps to
        // it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_checkable, parent,
                attachToParent, component);
    }

    public abstract void setLabel(String label);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setChecked(Boolean checked);
}
