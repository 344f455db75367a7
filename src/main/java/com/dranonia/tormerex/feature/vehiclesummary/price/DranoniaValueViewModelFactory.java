/*
 * Builds DranoniaValueViewModel objects for Dagger from three providers held in final fields. The
 * constructor and create only store the providers and resolve nothing. If a provider fails, the
 * failure therefore shows up when get() runs, not when the factory is built.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price;

import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new DranoniaValueViewModel on each get(). The API, scheduler and garage repo providers
 * are resolved at that call.
 */
public final class DranoniaValueViewModelFactory implements Factory<DranoniaValueViewModel> {
  public final Provider<VehicleApi> retrofitApiProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public final Provider<GarageRepo> garageRepoProvider;

  public DranoniaValueViewModelFactory(Provider<VehicleApi> retrofitApiProvider,
      Provider<BaseSchedulerProvider> schedulerProvider, Provider<GarageRepo> garageRepoProvider) {
    this.retrofitApiProvider = retrofitApiProvider;
    this.schedulerProvider = schedulerProvider;
    this.garageRepoProvider = garageRepoProvider;
  }

  @Override
  public DranoniaValueViewModel get() {
    // Arguments are passed in the order API, scheduler, garage repo, which is the order the
    // DranoniaValueViewModel constructor declares. Because the three types differ, passing them in
    // the wrong order would not compile.
    return new DranoniaValueViewModel(retrofitApiProvider.get(), schedulerProvider.get(), garageRepoProvider.get());
  }

  public static DranoniaValueViewModelFactory create(
      Provider<VehicleApi> retrofitApiProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<GarageRepo> garageRepoProvider) {
    return new DranoniaValueViewModelFactory(retrofitApiProvider, schedulerProvider, garageRepoProvider);
  }
}
