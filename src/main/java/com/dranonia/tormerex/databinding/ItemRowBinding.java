/*
 * Declares the views of a row with an icon, a title and a divider. It also holds a click listener
 * and text as variables for a subclass to bind. The class is abstract and provides no inflate
 * helper.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {
    public final View iconContainer;

    public final ImageView iconView;

    public final TextView titleView;

    public final View divider;
    /**
     * Public fields with no setters here; a concrete binding would copy them into the views.
     */
    public View.OnClickListener mClickListener;
    public CharSequence mText;

    public ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          View iconContainer, ImageView iconView, TextView titleView,
                          View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconContainer = iconContainer;
        this.iconView = iconView;
        this.titleView = titleView;
        this.divider = divider;
    }
}
