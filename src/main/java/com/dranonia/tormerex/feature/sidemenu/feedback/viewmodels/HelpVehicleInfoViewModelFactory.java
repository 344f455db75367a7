/*
 * Lets Dagger build HelpVehicleRecordsViewModel. The factory keeps a VehicleStore provider and
 * resolves it on every get, so each call yields a new view model.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels;

import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpVehicleInfoViewModelFactory implements Factory<HelpVehicleRecordsViewModel> {
  public final Provider<VehicleStore> databaseProvider;

  public HelpVehicleInfoViewModelFactory(Provider<VehicleStore> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HelpVehicleRecordsViewModel get() {
    // Whether successive view models get the same store depends on how the VehicleStore binding is
    // scoped.
    return new HelpVehicleRecordsViewModel(databaseProvider.get());
  }

  public static HelpVehicleInfoViewModelFactory create(Provider<VehicleStore> databaseProvider) {
    return new HelpVehicleInfoViewModelFactory(databaseProvider);
  }
}
