/*
 * Binds the gas tracker screen. After the base binding runs, the constructor looks up the refresh
 * layout, the header and fuel-efficiency views, and the content and empty-state views, then
 * attaches separate listeners to three add buttons, each described as doAddGasFillUp. unbind
 * undoes this in reverse: it nulls the activity's fields, detaches the three listeners and calls
 * the base unbind last.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

import app.mobile.core.feature.vehicle.gastracker.AddFillUpGreenClickListener;
import app.mobile.core.feature.vehicle.gastracker.AddFillUpFabClickListener;
import app.mobile.core.feature.vehicle.gastracker.AddFillUpHeaderClickListener;

public class GasTrackerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; that null is what makes a second unbind throw.
   */
  public GasTrackerActivity target;

  /**
   * The three button views below are kept only so unbind can remove their listeners.
   */
  public View addFillUpHeaderBtnView;

  public View fabView;

  public View addFillUpGreenBtnView;

  public GasTrackerActivity_ViewBinding(final GasTrackerActivity target, View source) {
    // The base binding runs first, so its own bindings exist before this class adds the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.fuelEfficiencyLabel = Utils.findRequiredViewAsType(source, R.id.fuelEfficiencyLabel, "field 'fuelEfficiencyLabel'", TextView.class);
    target.lastFillUpValue = Utils.findRequiredViewAsType(source, R.id.lastFillUpValue, "field 'lastFillUpValue'", TextView.class);
    target.fuelEfficiencyLayout = Utils.findRequiredView(source, R.id.fuelEfficiencyLayout, "field 'fuelEfficiencyLayout'");
    target.fuelEfficiencyValue = Utils.findRequiredViewAsType(source, R.id.fuelEfficiencyValue, "field 'fuelEfficiencyValue'", TextView.class);
    target.fuelEfficiencyUnit = Utils.findRequiredViewAsType(source, R.id.fuelEfficiencyUnit, "field 'fuelEfficiencyUnit'", TextView.class);
    // The button is fetched as a plain View for the listener and then cast for the typed field;
    // castView fails if the layout holds a different widget type under this id.
    view = Utils.findRequiredView(source, R.id.addFillUpHeaderBtn, "field 'addFillUpHeaderBtn' and method 'doAddGasFillUp'");
    target.addFillUpHeaderBtn = Utils.castView(view, R.id.addFillUpHeaderBtn, "field 'addFillUpHeaderBtn'", TextView.class);
    addFillUpHeaderBtnView = view;
    view.setOnClickListener(new AddFillUpHeaderClickListener(this, target));
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.noFillUpsView = Utils.findRequiredView(source, R.id.noFillUpsView, "field 'noFillUpsView'");
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'doAddGasFillUp'");
    target.fab = view;
    fabView = view;
    view.setOnClickListener(new AddFillUpFabClickListener(this, target));
    // This button has no field in the activity; it is looked up only to receive a click listener.
    view = Utils.findRequiredView(source, R.id.addFillUpGreenBtn, "method 'doAddGasFillUp'");
    addFillUpGreenBtnView = view;
    view.setOnClickListener(new AddFillUpGreenClickListener(this, target));
  }

  @Override
  public void unbind() {
    GasTrackerActivity target = this.target;
    // Fails on a repeated call, because the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.headerLayout = null;
    target.fuelEfficiencyLabel = null;
    target.lastFillUpValue = null;
    target.fuelEfficiencyLayout = null;
    target.fuelEfficiencyValue = null;
    target.fuelEfficiencyUnit = null;
    target.addFillUpHeaderBtn = null;
    target.contentLayout = null;
    target.noFillUpsView = null;
    target.fab = null;

    // Listeners are removed from the stored views, not the activity fields, which were nulled
    // above.
    addFillUpHeaderBtnView.setOnClickListener(null);
    addFillUpHeaderBtnView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    addFillUpGreenBtnView.setOnClickListener(null);
    addFillUpGreenBtnView = null;

    // Called last, so the base clears its bindings after this subclass has cleared its own.
    super.unbind();
  }
}
