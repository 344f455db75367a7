/*
 * Supplies UpdateAverageDistanceUseCase objects for injection. Both providers are stored at
 * construction, and get() resolves them at call time, passing the account manager before the repo.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UpdateAverageDistanceUseCaseFactory implements Factory<UpdateAverageDistanceUseCase> {
  public final Provider<DranoniaAccountManager> accountManager;

  public final Provider<VehicleRepo> vehicleRepo;

  public UpdateAverageDistanceUseCaseFactory(Provider<DranoniaAccountManager> accountManager,
      Provider<VehicleRepo> vehicleRepo) {
    this.accountManager = accountManager;
    this.vehicleRepo = vehicleRepo;
  }

  /**
   * Static factory matching the constructor, whose parameter order is account manager, then repo.
   */
  public static UpdateAverageDistanceUseCaseFactory create(Provider<DranoniaAccountManager> accountManager,
      Provider<VehicleRepo> vehicleRepo) {
    return new UpdateAverageDistanceUseCaseFactory(accountManager, vehicleRepo);
  }

  /**
   * Returns a new use case on every call.
   */
  @Override
  public UpdateAverageDistanceUseCase get() {
    return new UpdateAverageDistanceUseCase(accountManager.get(), vehicleRepo.get());
  }
}
