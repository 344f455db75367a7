/*
 * Provides MileageIntervalsViewModel instances that combine a vehicle database, a garage repo and
 * a tracking helper. The three providers are stored once, and get() resolves all three on each
 * call and passes them to a new view model in that order. Unlike the indicator-lights and
 * open-recalls factories, nothing here takes a vehicle id.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MileageIntervalsViewModelFactory implements Factory<MileageIntervalsViewModel> {
  public final Provider<VehicleDatabase> vehicleDatabase;

  public final Provider<GarageRepo> garageRepo;

  public final Provider<CarCareTrackingHelper> carCareTrackingHelper;

  public MileageIntervalsViewModelFactory(Provider<VehicleDatabase> vehicleDatabase,
      Provider<GarageRepo> garageRepo, Provider<CarCareTrackingHelper> carCareTrackingHelper) {
    this.vehicleDatabase = vehicleDatabase;
    this.garageRepo = garageRepo;
    this.carCareTrackingHelper = carCareTrackingHelper;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same three providers.
   */
  public static MileageIntervalsViewModelFactory create(Provider<VehicleDatabase> vehicleDatabase,
      Provider<GarageRepo> garageRepo, Provider<CarCareTrackingHelper> carCareTrackingHelper) {
    return new MileageIntervalsViewModelFactory(vehicleDatabase, garageRepo, carCareTrackingHelper);
  }

  @Override
  public MileageIntervalsViewModel get() {
    return new MileageIntervalsViewModel(vehicleDatabase.get(), garageRepo.get(), carCareTrackingHelper.get());
  }
}
