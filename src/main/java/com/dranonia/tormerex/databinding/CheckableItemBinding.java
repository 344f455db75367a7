/*
 * Abstract data-binding holder for a TextView and a CheckedTextView, plus public text, content
 * description, selection and click-listener variables; the constructor forwards its first three
 * arguments to ViewDataBinding.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final CheckedTextView checkedLabel;

  public String text;

  public String contentDescription;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  public Boolean selected;

  public OnClickListener clickListener;

  public CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, CheckedTextView checkedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.checkedLabel = checkedLabel;
  }
}
