/*
 * Declares the data-binding holder for an info item layout: typed fields for its icon, label,
 * leading and trailing images, value text and root, plus public variables such as title, checked
 * and clickListener that code can set.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final ImageView trailingImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The variables use boxed types and object references, so each starts as null and can be left
   * unset rather than holding a default such as 0 or false.
   */
  public Integer badgeCount;

  public Boolean checked;

  public String detail;

  public Boolean visible;

  public Integer position;

  public String title;

  public String subtitle;

  public Boolean enabled;

  public View.OnClickListener clickListener;

  public InfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelText, ImageView leadingImage, ImageView trailingImage,
      TextView valueText, ConstraintLayout rootLayout) {
    // The superclass takes the component, the root and the number of observable local fields it
    // should track.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelText = labelText;
    this.leadingImage = leadingImage;
    this.trailingImage = trailingImage;
    this.valueText = valueText;
    this.rootLayout = rootLayout;
  }
}
