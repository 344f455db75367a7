/*
 * Fills an ExpandableItemCustomView's icon, label, description, arrow and divider fields from the
 * source view by id, and nulls the same five fields in unbind. The four typed lookups also check
 * each view's class. The divider is taken as a plain View, so any view type works there.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class ExpandableItemCustomView_ViewBinding implements Unbinder {
  public ExpandableItemCustomView target;

  public ExpandableItemCustomView_ViewBinding(ExpandableItemCustomView target, View source) {
    this.target = target;

    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.itemLabel = Utils.findRequiredViewAsType(source, R.id.itemLabel, "field 'itemLabel'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'itemDescription'", TextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrowIcon, "field 'arrowIcon'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ExpandableItemCustomView target = this.target;
    // target doubles as the bound/unbound flag. After the first unbind it is null, so a repeated
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIcon = null;
    target.itemLabel = null;
    target.itemDescription = null;
    target.arrowIcon = null;
    target.divider = null;
  }
}
