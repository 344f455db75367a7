/*
 * Abstract data binding for a single Button; its text and click-listener variables are kept in
 * public fields for the concrete binding to apply.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableButtonBinding extends ViewDataBinding {
  public String mText;

  public View.OnClickListener mClickListener;

  @NonNull
  public final Button button;

  public ClickableButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
