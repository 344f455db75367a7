/*
 * Sets RepairJobViewHolder.repairItemText from the item view when constructed and nulls it on
 * unbind. The target reference is dropped first, so only one unbind succeeds and any later call
 * throws IllegalStateException.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class RepairJobViewHolder_ViewBinding implements Unbinder {
  public RepairJobViewHolder target;

  public RepairJobViewHolder_ViewBinding(RepairJobViewHolder target, View source) {
    this.target = target;

    target.repairItemText = Utils.findRequiredViewAsType(source, R.id.repairItemText, "field 'repairItemText'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairJobViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairItemText = null;
  }
}
