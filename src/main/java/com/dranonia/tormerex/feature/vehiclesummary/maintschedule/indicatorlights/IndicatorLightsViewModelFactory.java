/*
 * Implements the view model's nested factory interface. The database and the garage repo come from
 * providers held since construction, while the local vehicle id is supplied on each call.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class IndicatorLightsViewModelFactory implements IndicatorLightsViewModel.IndicatorLightsViewModelFactory {
  public final Provider<VehicleDatabase> vehicleDatabase;

  public final Provider<GarageRepo> garageRepo;

  public IndicatorLightsViewModelFactory(Provider<VehicleDatabase> vehicleDatabase,
      Provider<GarageRepo> garageRepo) {
    this.vehicleDatabase = vehicleDatabase;
    this.garageRepo = garageRepo;
  }

  /**
   * Each call resolves both providers and returns a new view model. The id is passed through
   * unchanged, with no check on its value.
   */
  @Override
  public IndicatorLightsViewModel create(long localVehicleId) {
    return new IndicatorLightsViewModel(localVehicleId, vehicleDatabase.get(), garageRepo.get());
  }
}
