/*
 * Implements RepairCostsViewModel.Factory so a caller can supply a long id at runtime while the
 * other four dependencies come from providers. The providers are stored at construction.
 * create(id) pulls one value from each provider, in the order garage repo, database, tracking
 * helper, application, and hands them with the id to a new view model. Each create call builds a
 * separate instance, and the factory keeps no state between calls.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;

import javax.inject.Provider;

public final class RepairCostsViewModelAssistedFactory implements RepairCostsViewModel.Factory {
  public final Provider<GarageRepo> garageRepoProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  public RepairCostsViewModelAssistedFactory(Provider<GarageRepo> garageRepoProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider,
      Provider<TormeRexApplication> applicationProvider) {
    this.garageRepoProvider = garageRepoProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.carCareTrackingHelperProvider = carCareTrackingHelperProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RepairCostsViewModel create(long id) {
    RepairCostsViewModel instance = new RepairCostsViewModel(id, garageRepoProvider.get(), vehicleDatabaseProvider.get(), carCareTrackingHelperProvider.get(), applicationProvider.get());
    return instance;
  }
}
