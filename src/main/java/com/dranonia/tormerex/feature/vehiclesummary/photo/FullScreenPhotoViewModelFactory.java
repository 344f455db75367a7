/*
 * Supplies FullScreenPhotoViewModel instances through Dagger's Factory interface. The constructor
 * stores the two providers. Each get() call asks both providers for a value, the repo first and
 * the work manager second, and passes them to a new view model, so no view model is cached here.
 * The static create method only wraps the constructor.
 */
package com.dranonia.tormerex.feature.vehiclesummary.photo;

import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullScreenPhotoViewModelFactory implements Factory<FullScreenPhotoViewModel> {
  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<VehicleWorkManager> vehicleWorkManagerProvider;

  public FullScreenPhotoViewModelFactory(Provider<VehicleRepo> vehicleRepoProvider,
      Provider<VehicleWorkManager> vehicleWorkManagerProvider) {
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.vehicleWorkManagerProvider = vehicleWorkManagerProvider;
  }

  @Override
  public FullScreenPhotoViewModel get() {
    return new FullScreenPhotoViewModel(vehicleRepoProvider.get(), vehicleWorkManagerProvider.get());
  }

  public static FullScreenPhotoViewModelFactory create(Provider<VehicleRepo> vehicleRepoProvider,
      Provider<VehicleWorkManager> vehicleWorkManagerProvider) {
    return new FullScreenPhotoViewModelFactory(vehicleRepoProvider, vehicleWorkManagerProvider);
  }
}
