/*
 * Builds VehicleViewModel from two per-screen values, the vehicle and the price flag, plus six
 * component dependencies held as providers. BaseVehicleActivity calls create from its viewModels
 * factory, passing the vehicle extra and its needsVehicleWithPrice value. It therefore runs only
 * when no view model exists yet in that screen's store.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import javax.inject.Provider;

/**
 * Assisted factory of {@link VehicleViewModel}: the vehicle and the price flag come from the
 * screen, the rest from the component.
 */
public final class VehicleViewModel_AssistedFactory implements VehicleViewModel.VehicleViewModelFactory {
  /**
   * The providers are stored unresolved, and each is read once per create call. A dependency is
   * shared between view models only if its provider returns the same object.
   */
  private final Provider<VehicleDatabase> vehicleDbProvider;
  private final Provider<VehicleRepo> vehicleRepoProvider;
  private final Provider<VehicleStore> rxDbHelperProvider;
  private final Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;
  private final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;
  private final Provider<UpdateAverageDistanceUseCase> updateAverageDistanceUseCaseProvider;

  public VehicleViewModel_AssistedFactory(Provider<VehicleDatabase> vehicleDbProvider,
      Provider<VehicleRepo> vehicleRepoProvider, Provider<VehicleStore> rxDbHelperProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider,
      Provider<UpdateAverageDistanceUseCase> updateAverageDistanceUseCaseProvider) {
    this.vehicleDbProvider = vehicleDbProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.rxDbHelperProvider = rxDbHelperProvider;
    this.carCareTrackingHelperProvider = carCareTrackingHelperProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
    this.updateAverageDistanceUseCaseProvider = updateAverageDistanceUseCaseProvider;
  }

  @Override
  public VehicleViewModel create(Vehicle vehicle, boolean needsVehicleWithPrice) {
    // The screen values come first, then the providers' values in field order, which must line up
    // with the parameters of VehicleViewModel's constructor.
    return new VehicleViewModel(vehicle, needsVehicleWithPrice, vehicleDbProvider.get(),
        vehicleRepoProvider.get(), rxDbHelperProvider.get(), carCareTrackingHelperProvider.get(),
        dranoniaAccountManagerProvider.get(), updateAverageDistanceUseCaseProvider.get());
  }
}
