/*
 * Wires the two buttons of the onboarding dialog's view to click listeners and later detaches
 * them. The constructor looks up both views in the given source, keeps them in fields and attaches
 * to each a listener built from this binding and the dialog. unbind must then be called once to
 * release them.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

import app.core.main.features.vehicle.glovebox.ViewDashboardClickListener;
import app.core.main.features.vehicle.glovebox.ViewReportClickListener;

public final class Cfx4LifeOnboardingDialog_ViewBinding implements Unbinder {
  public Cfx4LifeOnboardingDialog target;
  public View viewReportButton;
  public View viewDashboardButton;

  public Cfx4LifeOnboardingDialog_ViewBinding(final Cfx4LifeOnboardingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewReportBtn, "method 'onViewReport'");
    viewReportButton = view;
    view.setOnClickListener(new ViewReportClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.viewDashboardBtn, "method 'onViewDashboard'");
    viewDashboardButton = view;
    view.setOnClickListener(new ViewDashboardClickListener(this, target));
  }

  @Override
  public void unbind() {
    // A second unbind hits this check, because target was nulled on the first call, so the views
    // are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewReportButton.setOnClickListener(null);
    viewReportButton = null;
    viewDashboardButton.setOnClickListener(null);
    viewDashboardButton = null;
  }
}
