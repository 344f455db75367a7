/*
 * Assigns the list fragment's filter row, filter text view and list view from the inflated layout,
 * and nulls them again on unbind. The list is looked up by the platform's android.R.id.list id,
 * while the filter row is kept as a plain View without a type check.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class IndicatorLightsListFragment_ViewBinding implements Unbinder {
  public IndicatorLightsListFragment target;

  public IndicatorLightsListFragment_ViewBinding(IndicatorLightsListFragment target, View source) {
    this.target = target;

    target.filterItem = Utils.findRequiredView(source, R.id.filterItem, "field 'filterItem'");
    target.filterServiceCodeView = Utils.findRequiredViewAsType(source, R.id.filterServiceView, "field 'filterServiceCodeView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    IndicatorLightsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields makes any later unbind call throw.
    this.target = null;

    target.filterItem = null;
    target.filterServiceCodeView = null;
    target.listView = null;
  }
}
