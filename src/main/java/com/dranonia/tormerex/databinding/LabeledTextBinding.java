/*
 * Data-binding base for a layout of four text views, holding six bindable values: three strings
 * for title, subtitle and action label, an action URL string, a boxed Boolean for showing the
 * action, and a click listener. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and keeps the views in final fields; the class declares no setters or
 * inflate methods of its own.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LabeledTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  @Bindable
  public String mTitle;

  @Bindable
  public String mSubtitle;

  @Bindable
  public String mActionLabel;

  @Bindable
  public Boolean mShowAction;

  @Bindable
  public String mActionUrl;

  @Bindable
  public View.OnClickListener mClickHandler;

  public LabeledTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView actionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.footerText = footerText;
  }
}
