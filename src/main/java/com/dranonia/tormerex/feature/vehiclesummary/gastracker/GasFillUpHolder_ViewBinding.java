/*
 * Connects a GasFillUpHolder to its row layout: the constructor fills the holder's four text views
 * and its overflow view, then attaches a click listener to the overflow view. unbind nulls those
 * fields and removes the listener, throwing IllegalStateException if it is called a second time.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

import app.mobile.core.feature.vehicle.gastracker.GasFillUpOverflowClickListener;

public class GasFillUpHolder_ViewBinding implements Unbinder {
  public GasFillUpHolder target;

  public View itemOverflowView;

  public GasFillUpHolder_ViewBinding(final GasFillUpHolder target, View source) {
    this.target = target;

    View view;
    target.fillUpDate = Utils.findRequiredViewAsType(source, R.id.fillUpDate, "field 'fillUpDate'", TextView.class);
    target.fillUpMpg = Utils.findRequiredViewAsType(source, R.id.fillUpMpg, "field 'fillUpMpg'", TextView.class);
    target.fillUpCost = Utils.findRequiredViewAsType(source, R.id.fillUpCost, "field 'fillUpCost'", TextView.class);
    target.fillUpQuantity = Utils.findRequiredViewAsType(source, R.id.fillUpQuantity, "field 'fillUpQuantity'", TextView.class);
    // This one view is both a field and a click target, so it is stored in the holder and in
    // itemOverflowView; unbind can then detach the listener after the holder's field is already
    // null.
    view = Utils.findRequiredView(source, R.id.itemOverflow, "field 'itemOverflow' and method 'showContextMenu'");
    target.itemOverflow = view;
    itemOverflowView = view;
    view.setOnClickListener(new GasFillUpOverflowClickListener(this, target));
  }

  @Override
  public void unbind() {
    GasFillUpHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.fillUpDate = null;
    target.fillUpMpg = null;
    target.fillUpCost = null;
    target.fillUpQuantity = null;
    target.itemOverflow = null;

    itemOverflowView.setOnClickListener(null);
    itemOverflowView = null;
  }
}
