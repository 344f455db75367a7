/*
 * Abstract data-binding holder for one TextView and a public title string; its constructor
 * forwards the first three arguments to ViewDataBinding and keeps the view.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  public String title;

  public TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
