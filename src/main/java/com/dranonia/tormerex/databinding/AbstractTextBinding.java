/*
 * Base class for data-binding classes built over one TextView. The constructor hands its first
 * three arguments to ViewDataBinding and keeps the TextView, and mText holds a settable text
 * value.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
  public String mText;

  @NonNull
  public final TextView textView;

  public AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
