/*
 * Binds the miles and months rows of the interval screen to click listeners, on top of the
 * bindings made by the base activity binding. Construction runs the base binding first, then finds
 * and wires both rows. unbind reverses this, clearing its own listeners before handing off to the
 * base unbind.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox;

import android.view.View;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

import app.core.main.features.vehicle.glovebox.MileageClickListener;
import app.core.main.features.vehicle.glovebox.MonthsClickListener;

public final class GloveboxEventMilesAndMonthsActivity_ViewBinding extends
    BaseActivity_ViewBinding {
  public GloveboxEventMilesAndMonthsActivity target;
  public View mileageLayout;
  public View monthsLayout;

  public GloveboxEventMilesAndMonthsActivity_ViewBinding(
      final GloveboxEventMilesAndMonthsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the layout lacks the id, so
    // a missing row shows up at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.mileageLayout, "method 'doEditMilesInterval'");
    mileageLayout = view;
    view.setOnClickListener(new MileageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.monthsLayout, "method 'doEditMonthsInterval'");
    monthsLayout = view;
    view.setOnClickListener(new MonthsClickListener(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mileageLayout.setOnClickListener(null);
    mileageLayout = null;
    monthsLayout.setOnClickListener(null);
    monthsLayout = null;

    super.unbind();
  }
}
