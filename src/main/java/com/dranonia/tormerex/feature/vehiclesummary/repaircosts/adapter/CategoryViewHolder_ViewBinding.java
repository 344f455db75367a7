/*
 * Fills CategoryViewHolder.expandableItem from the item view when constructed, and nulls it and
 * the target reference on unbind.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  public CategoryViewHolder target;

  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    target.expandableItem = Utils.findRequiredViewAsType(source, R.id.expandableRepairCategory, "field 'expandableItem'", ExpandableItemCustomView.class);
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    // The first unbind nulled the target, so any later call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableItem = null;
  }
}
