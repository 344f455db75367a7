/*
 * Binds the odometer, units and annual distance rows of the mileage screen to three click
 * listeners, extending the base activity binding. The constructor calls the base binding, then
 * looks up each row, stores it and attaches a listener made from this binding and the activity.
 * unbind clears the three listeners and fields, then calls the base unbind, and may run only once.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox;

import android.view.View;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

import app.core.main.features.vehicle.glovebox.AnnualDistanceClickListener;
import app.core.main.features.vehicle.glovebox.OdometerClickListener;
import app.core.main.features.vehicle.glovebox.UnitsClickListener;

public final class GloveboxMileageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GloveboxMileageActivity target;
  public View mileageLayout;
  public View unitsLayout;
  public View annualDistanceLayout;

  public GloveboxMileageActivity_ViewBinding(final GloveboxMileageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mileageLayout, "method 'doEditOdometerValue'");
    mileageLayout = view;
    view.setOnClickListener(new OdometerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.unitsLayout, "method 'doEditUnitsValue'");
    unitsLayout = view;
    view.setOnClickListener(new UnitsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.annualDistanceLayout,
        "method 'doEditAnnualDistanceValue'");
    annualDistanceLayout = view;
    view.setOnClickListener(new AnnualDistanceClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Nulling target first marks the binding as spent, so a repeat call throws here before it
    // reaches the already nulled view fields, which would otherwise fail with a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mileageLayout.setOnClickListener(null);
    mileageLayout = null;
    unitsLayout.setOnClickListener(null);
    unitsLayout = null;
    annualDistanceLayout.setOnClickListener(null);
    annualDistanceLayout = null;

    super.unbind();
  }
}
