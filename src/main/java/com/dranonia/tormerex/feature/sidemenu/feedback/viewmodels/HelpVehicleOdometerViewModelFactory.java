/*
 * Builds HelpVehicleOdometerViewModel for Dagger from three providers: the account manager, a
 * VehicleRepo and an UpdateAverageDistanceUseCase. The factory only holds the providers, and each
 * get call resolves all three and constructs a new view model from them.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpVehicleOdometerViewModelFactory implements Factory<HelpVehicleOdometerViewModel> {
  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<UpdateAverageDistanceUseCase> updateAverageDistanceUseCaseProvider;

  public HelpVehicleOdometerViewModelFactory(Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider,
      Provider<UpdateAverageDistanceUseCase> updateAverageDistanceUseCaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.updateAverageDistanceUseCaseProvider = updateAverageDistanceUseCaseProvider;
  }

  @Override
  public HelpVehicleOdometerViewModel get() {
    // The providers are resolved in the constructor's parameter order on every call. Whether the
    // repo or use case is shared between view models depends on each binding's scope.
    return new HelpVehicleOdometerViewModel(accountManagerProvider.get(), vehicleRepoProvider.get(), updateAverageDistanceUseCaseProvider.get());
  }

  public static HelpVehicleOdometerViewModelFactory create(
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider,
      Provider<UpdateAverageDistanceUseCase> updateAverageDistanceUseCaseProvider) {
    // Equivalent to calling the constructor, with no caching; the three providers are passed
    // through unchanged.
    return new HelpVehicleOdometerViewModelFactory(accountManagerProvider, vehicleRepoProvider, updateAverageDistanceUseCaseProvider);
  }
}
