/*
 * Dagger Factory that gives the value of one vehicle repo provider to each new
 * UpdateVehicleServiceRecordViewModel. get() resolves the provider on every call, so the factory
 * caches no view model. create only wraps the constructor.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateVehicleServiceRecordViewModelFactory implements Factory<UpdateVehicleServiceRecordViewModel> {
  public final Provider<VehicleRepo> vehicleRepoProvider;

  public UpdateVehicleServiceRecordViewModelFactory(Provider<VehicleRepo> vehicleRepoProvider) {
    this.vehicleRepoProvider = vehicleRepoProvider;
  }

  @Override
  public UpdateVehicleServiceRecordViewModel get() {
    return new UpdateVehicleServiceRecordViewModel(vehicleRepoProvider.get());
  }

  public static UpdateVehicleServiceRecordViewModelFactory create(
      Provider<VehicleRepo> vehicleRepoProvider) {
    return new UpdateVehicleServiceRecordViewModelFactory(vehicleRepoProvider);
  }
}
