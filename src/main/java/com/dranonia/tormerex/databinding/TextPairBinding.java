/*
 * Abstract data-binding base holding two TextViews and three mutable CharSequence fields. The
 * constructor forwards component, root and local field count to ViewDataBinding and stores the two
 * views, leaving the three values null.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public CharSequence firstValue;

    public final TextView firstTextView;

    public CharSequence secondValue;

    public final TextView secondTextView;

    public CharSequence thirdValue;

    public TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstTextView, TextView secondTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
