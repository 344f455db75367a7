/*
 * Binds the chart fragment's four views from its root view and clears them again in unbind. There
 * are no click listeners, so unbind only nulls fields, and it throws IllegalStateException on a
 * second call.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.FoxBubbleCustomView;
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart.ChartCustomView;

public class GasTrackerChartFragment_ViewBinding implements Unbinder {
  public GasTrackerChartFragment target;

  public GasTrackerChartFragment_ViewBinding(GasTrackerChartFragment target, View source) {
    this.target = target;

    // Each lookup checks both the id and the widget type; a missing id or a different type in the
    // layout fails here.
    target.chartMissingFillups = Utils.findRequiredViewAsType(source, R.id.chartMissingFillups, "field 'chartMissingFillups'", TextView.class);
    target.foxBubble = Utils.findRequiredViewAsType(source, R.id.chartFoxBubble, "field 'foxBubble'", FoxBubbleCustomView.class);
    target.gasFillUpsChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'gasFillUpsChart'", ChartCustomView.class);
    target.foxBubbleParentLayout = Utils.findRequiredViewAsType(source, R.id.chartFoxBubbleParentLayout, "field 'foxBubbleParentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GasTrackerChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes the check above reject any later unbind.
    this.target = null;

    target.chartMissingFillups = null;
    target.foxBubble = null;
    target.gasFillUpsChart = null;
    target.foxBubbleParentLayout = null;
  }
}
