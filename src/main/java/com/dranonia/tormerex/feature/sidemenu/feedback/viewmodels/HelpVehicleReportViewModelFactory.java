/*
 * Lets Dagger build HelpVehicleEventsViewModel. The factory keeps a VehicleStore provider and
 * resolves it on each get, giving a new view model per call.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels;

import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpVehicleReportViewModelFactory implements Factory<HelpVehicleEventsViewModel> {
  public final Provider<VehicleStore> databaseProvider;

  public HelpVehicleReportViewModelFactory(Provider<VehicleStore> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HelpVehicleEventsViewModel get() {
    // The store is obtained here at call time, so the binding's scope decides whether it is
    // shared.
    return new HelpVehicleEventsViewModel(databaseProvider.get());
  }

  public static HelpVehicleReportViewModelFactory create(Provider<VehicleStore> databaseProvider) {
    return new HelpVehicleReportViewModelFactory(databaseProvider);
  }
}
