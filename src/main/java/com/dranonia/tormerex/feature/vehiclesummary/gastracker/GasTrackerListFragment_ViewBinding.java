/*
 * Sets the list fragment's RecyclerView from its root view and nulls it again in unbind, which
 * throws if called twice.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class GasTrackerListFragment_ViewBinding implements Unbinder {
  public GasTrackerListFragment target;

  public GasTrackerListFragment_ViewBinding(GasTrackerListFragment target, View source) {
    this.target = target;

    // Required lookup: fails if the layout has no fillUpList id or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fillUpList, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GasTrackerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
