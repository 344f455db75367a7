/*
 * Produces ServiceRecordDetailsViewModel objects for Dagger from four providers: an account
 * manager, a VehicleDatabase, a VehicleRepo and a VehicleStore named helperProvider. create and
 * the constructor only store the providers, and nothing is fetched until get.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceRecordDetailsViewModelFactory implements Factory<ServiceRecordDetailsViewModel> {
  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  /**
   * Although it is named helper, it provides the VehicleStore that is passed last to the view
   * model.
   */
  public final Provider<VehicleStore> helperProvider;

  public ServiceRecordDetailsViewModelFactory(Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider, Provider<VehicleRepo> vehicleRepoProvider,
      Provider<VehicleStore> helperProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public ServiceRecordDetailsViewModel get() {
    // Every get pulls from all four providers and builds a new view model. The arguments follow
    // the constructor's order, account manager first and store last, so reordering either side
    // breaks the match.
    return new ServiceRecordDetailsViewModel(accountManagerProvider.get(), vehicleDatabaseProvider.get(), vehicleRepoProvider.get(), helperProvider.get());
  }

  public static ServiceRecordDetailsViewModelFactory create(
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider, Provider<VehicleRepo> vehicleRepoProvider,
      Provider<VehicleStore> helperProvider) {
    return new ServiceRecordDetailsViewModelFactory(accountManagerProvider, vehicleDatabaseProvider, vehicleRepoProvider, helperProvider);
  }
}
