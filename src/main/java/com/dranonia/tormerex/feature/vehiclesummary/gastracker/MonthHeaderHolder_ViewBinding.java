/*
 * Sets the month header's text view from the row view and clears it again in unbind, which throws
 * IllegalStateException if called twice.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class MonthHeaderHolder_ViewBinding implements Unbinder {
  public MonthHeaderHolder target;

  public MonthHeaderHolder_ViewBinding(MonthHeaderHolder target, View source) {
    this.target = target;

    target.monthView = Utils.findRequiredViewAsType(source, R.id.headerMonth, "field 'monthView'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthHeaderHolder target = this.target;
    // The target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthView = null;
  }
}
