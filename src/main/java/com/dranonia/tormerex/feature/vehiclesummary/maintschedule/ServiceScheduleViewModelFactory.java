/*
 * Makes ServiceScheduleViewModel objects from a VehicleDatabase provider and a GarageRepo
 * provider. The constructor only stores the providers, so neither dependency has to be ready until
 * get() is called.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ServiceScheduleViewModelFactory implements Factory<ServiceScheduleViewModel> {
  public final Provider<VehicleDatabase> vehicleDatabase;

  public final Provider<GarageRepo> garageRepo;

  public ServiceScheduleViewModelFactory(Provider<VehicleDatabase> vehicleDatabase,
      Provider<GarageRepo> garageRepo) {
    this.vehicleDatabase = vehicleDatabase;
    this.garageRepo = garageRepo;
  }

  public static ServiceScheduleViewModelFactory create(Provider<VehicleDatabase> vehicleDatabase,
      Provider<GarageRepo> garageRepo) {
    return new ServiceScheduleViewModelFactory(vehicleDatabase, garageRepo);
  }

  /**
   * The database comes first, then the garage repo, and a new view model is returned on each call.
   */
  @Override
  public ServiceScheduleViewModel get() {
    return new ServiceScheduleViewModel(vehicleDatabase.get(), garageRepo.get());
  }
}
