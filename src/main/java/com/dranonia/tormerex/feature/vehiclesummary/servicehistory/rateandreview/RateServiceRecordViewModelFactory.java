/*
 * Supplies RateServiceRecordViewModel instances to Dagger by holding a VehicleRepo provider and
 * reading it only when get is called.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview;

import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateServiceRecordViewModelFactory implements Factory<RateServiceRecordViewModel> {
  public final Provider<VehicleRepo> vehicleRepoProvider;

  public RateServiceRecordViewModelFactory(Provider<VehicleRepo> vehicleRepoProvider) {
    this.vehicleRepoProvider = vehicleRepoProvider;
  }

  @Override
  public RateServiceRecordViewModel get() {
    // Each get builds a fresh view model and asks the provider again for its repo.
    return new RateServiceRecordViewModel(vehicleRepoProvider.get());
  }

  public static RateServiceRecordViewModelFactory create(Provider<VehicleRepo> vehicleRepoProvider) {
    return new RateServiceRecordViewModelFactory(vehicleRepoProvider);
  }
}
