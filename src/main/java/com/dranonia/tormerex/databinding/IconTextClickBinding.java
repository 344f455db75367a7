/*
 * Abstract data-binding base that fixes a container view, an icon and a label at construction. It
 * also carries a text value and a click listener as plain mutable fields.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextClickBinding extends ViewDataBinding {
  public final View container;

  public final ImageView icon;

  public final TextView label;

  public IconTextClickBinding(Object _bindingComponent, View _root,
      int localFieldCount, View container, ImageView icon, TextView label) {
    super(_bindingComponent, _root, localFieldCount);
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  /**
   * Not set by the constructor and stays null until assigned; clickListener below works the same
   * way.
   */
  public CharSequence text;

  public View.OnClickListener clickListener;
}
