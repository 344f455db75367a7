/*
 * Sets the repairItemText field of a JobViewHolder from its item view on construction and clears
 * it again on unbind. Only the first unbind succeeds; a repeated call throws
 * IllegalStateException.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class JobViewHolder_ViewBinding implements Unbinder {
  public JobViewHolder target;

  public JobViewHolder_ViewBinding(JobViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.repairItemText or that view is not a TextView.
    target.repairItemText = Utils.findRequiredViewAsType(source, R.id.repairItemText, "field 'repairItemText'", TextView.class);
  }

  @Override
  public void unbind() {
    JobViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairItemText = null;
  }
}
