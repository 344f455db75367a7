/*
 * Builds HelpVehicleListViewModel for Dagger from four providers: a UI mapper, an account manager,
 * a vehicle work manager and the vehicle store. The providers are stored unresolved when the
 * factory is created. Each get call resolves all four and passes them to a new view model, so
 * nothing is built until a view model is requested.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels;

import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.feature.sidemenu.feedback.uimapper.VehicleUiMapper;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpVehicleListViewModelFactory implements Factory<HelpVehicleListViewModel> {
  public final Provider<VehicleUiMapper> uiMapperProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<VehicleWorkManager> workManagerProvider;

  public final Provider<VehicleStore> databaseProvider;

  public HelpVehicleListViewModelFactory(Provider<VehicleUiMapper> uiMapperProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleWorkManager> workManagerProvider, Provider<VehicleStore> databaseProvider) {
    this.uiMapperProvider = uiMapperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.workManagerProvider = workManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HelpVehicleListViewModel get() {
    // The arguments follow the constructor's parameter order: mapper, account manager, work
    // manager, store. Each call returns a new view model, even when the providers return shared
    // objects.
    return new HelpVehicleListViewModel(uiMapperProvider.get(), accountManagerProvider.get(), workManagerProvider.get(), databaseProvider.get());
  }

  public static HelpVehicleListViewModelFactory create(Provider<VehicleUiMapper> uiMapperProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleWorkManager> workManagerProvider, Provider<VehicleStore> databaseProvider) {
    // Equivalent to calling the constructor. Nothing is cached, so every call returns a separate
    // factory around the same providers.
    return new HelpVehicleListViewModelFactory(uiMapperProvider, accountManagerProvider, workManagerProvider, databaseProvider);
  }
}
