/*
 * Abstract data-binding base with no view fields. It carries a text string and a click listener
 * that callers assign directly.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextClickBinding extends ViewDataBinding {
  public String text;

  public TextClickBinding(Object _bindingComponent, View _root,
      int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

  /**
   * Not set by the constructor and null until assigned, like text above.
   */
  public View.OnClickListener clickListener;
}
