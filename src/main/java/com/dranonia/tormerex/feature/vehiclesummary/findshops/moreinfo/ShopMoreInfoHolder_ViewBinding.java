/*
 * Fills a ShopMoreInfoHolder's fields from a row view and clears them again. The constructor looks
 * up each id and fails if a view is missing or has the wrong type. unbind nulls every field
 * exactly once.
 */
package com.dranonia.tormerex.feature.vehiclesummary.findshops.moreinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.TextHeaderCustomView;

public final class ShopMoreInfoHolder_ViewBinding implements Unbinder {
  public ShopMoreInfoHolder target;

  public ShopMoreInfoHolder_ViewBinding(ShopMoreInfoHolder target, View source) {
    this.target = target;

    target.itemHeader = Utils.findRequiredViewAsType(source, R.id.itemHeader, "field 'itemHeader'", TextHeaderCustomView.class);
    target.itemValue = Utils.findRequiredViewAsType(source, R.id.itemValue, "field 'itemValue'", TextView.class);
    target.itemBottomDivider = Utils.findRequiredView(source, R.id.itemBottomDivider, "field 'itemBottomDivider'");
  }

  @Override
  public void unbind() {
    ShopMoreInfoHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHeader = null;
    target.itemValue = null;
    target.itemBottomDivider = null;
  }
}
