/*
 * Lets Dagger build HelpVehicleListSourceViewModel. The factory keeps a VehicleStore provider, and
 * each get call asks it for a store and passes that store to a new view model.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels;

import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpVehicleHistoryViewModelFactory implements Factory<HelpVehicleListSourceViewModel> {
  public final Provider<VehicleStore> databaseProvider;

  public HelpVehicleHistoryViewModelFactory(Provider<VehicleStore> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HelpVehicleListSourceViewModel get() {
    // The provider is resolved here, not when the factory is made, so the store's binding scope
    // decides whether view models share one store.
    return new HelpVehicleListSourceViewModel(databaseProvider.get());
  }

  public static HelpVehicleHistoryViewModelFactory create(Provider<VehicleStore> databaseProvider) {
    return new HelpVehicleHistoryViewModelFactory(databaseProvider);
  }
}
