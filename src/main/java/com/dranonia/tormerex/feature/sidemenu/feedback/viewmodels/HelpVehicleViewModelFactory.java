/*
 * Lets Dagger build HelpVehicleStatusViewModel. The factory keeps a VehicleStore provider and
 * resolves it on each get, giving a new view model per call.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels;

import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpVehicleViewModelFactory implements Factory<HelpVehicleStatusViewModel> {
  public final Provider<VehicleStore> databaseProvider;

  public HelpVehicleViewModelFactory(Provider<VehicleStore> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HelpVehicleStatusViewModel get() {
    // The store is fetched per call, so the VehicleStore binding's scope decides whether instances
    // are shared.
    return new HelpVehicleStatusViewModel(databaseProvider.get());
  }

  public static HelpVehicleViewModelFactory create(Provider<VehicleStore> databaseProvider) {
    return new HelpVehicleViewModelFactory(databaseProvider);
  }
}
