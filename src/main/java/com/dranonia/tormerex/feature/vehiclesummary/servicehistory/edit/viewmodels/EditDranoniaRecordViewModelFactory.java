/*
 * Gives Dagger a way to build EditDranoniaRecordViewModel from a vehicle store provider and a
 * vehicle repo provider. The constructor and the static create keep both providers in final fields
 * and read neither of them. Each get() then asks each provider for a value and constructs a
 * separate view model.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels;

import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates an EditDranoniaRecordViewModel on each get(). The vehicle store comes first and the repo
 * second, matching the view model constructor.
 */
public final class EditDranoniaRecordViewModelFactory implements Factory<EditDranoniaRecordViewModel> {
  public final Provider<VehicleStore> databaseUtilProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public EditDranoniaRecordViewModelFactory(Provider<VehicleStore> databaseUtilProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    this.databaseUtilProvider = databaseUtilProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
  }

  @Override
  public EditDranoniaRecordViewModel get() {
    return new EditDranoniaRecordViewModel(databaseUtilProvider.get(), vehicleRepoProvider.get());
  }

  public static EditDranoniaRecordViewModelFactory create(
      Provider<VehicleStore> databaseUtilProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    return new EditDranoniaRecordViewModelFactory(databaseUtilProvider, vehicleRepoProvider);
  }
}
