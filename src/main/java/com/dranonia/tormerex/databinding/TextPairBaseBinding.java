/*
 * Declares the abstract data-binding base for a two-label layout: the primary and secondary
 * TextViews are fixed in the constructor, while clickListener, primaryText and secondaryText are
 * public variables left null until assigned.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {
  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  public View.OnClickListener clickListener;

  public String primaryText;

  public String secondaryText;

  public TextPairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryLabel, TextView secondaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }
}
