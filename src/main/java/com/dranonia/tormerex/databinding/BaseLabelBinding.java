/*
 * Abstract data-binding base for a layout with a single TextView. It holds the label text and two
 * Boolean flags as public, non-final fields that stay null until something assigns them.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLabelBinding extends ViewDataBinding {
  public final TextView labelView;

  public Boolean showIcon;

  public Boolean showLabel;

  public String label;

  public BaseLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }
}
