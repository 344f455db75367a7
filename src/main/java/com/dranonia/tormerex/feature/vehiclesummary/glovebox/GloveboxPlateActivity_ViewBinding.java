/*
 * Binds the plate and state rows of the plate screen to click listeners, layered over the base
 * activity binding. Construction wires the base bindings first and then both rows. unbind detaches
 * both listeners, drops the view references, finishes with the base unbind and throws if called a
 * second time.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox;

import android.view.View;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

import app.core.main.features.vehicle.glovebox.PlateClickListener;
import app.core.main.features.vehicle.glovebox.StateClickListener;

public final class GloveboxPlateActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GloveboxPlateActivity target;
  public View plateLayout;
  public View stateLayout;

  public GloveboxPlateActivity_ViewBinding(final GloveboxPlateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.plateLayout, "method 'doEditPlateValue'");
    plateLayout = view;
    view.setOnClickListener(new PlateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stateLayout, "method 'doEditStateValue'");
    stateLayout = view;
    view.setOnClickListener(new StateClickListener(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's hold on it, and that listener was built with this
    // binding and the activity.
    plateLayout.setOnClickListener(null);
    plateLayout = null;
    stateLayout.setOnClickListener(null);
    stateLayout = null;

    super.unbind();
  }
}
