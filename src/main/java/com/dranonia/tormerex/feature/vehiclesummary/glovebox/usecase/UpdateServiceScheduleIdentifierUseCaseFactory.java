/*
 * Builds UpdateServiceScheduleIdentifierUseCase objects from an account manager and a vehicle
 * repo. get() resolves both providers at call time and returns a new instance. The same use case
 * type is consumed by TrimLevelViewModelFactory and by the trim selection activity's injector.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UpdateServiceScheduleIdentifierUseCaseFactory implements Factory<UpdateServiceScheduleIdentifierUseCase> {
  public final Provider<DranoniaAccountManager> accountManager;

  public final Provider<VehicleRepo> vehicleRepo;

  public UpdateServiceScheduleIdentifierUseCaseFactory(Provider<DranoniaAccountManager> accountManager,
      Provider<VehicleRepo> vehicleRepo) {
    this.accountManager = accountManager;
    this.vehicleRepo = vehicleRepo;
  }

  public static UpdateServiceScheduleIdentifierUseCaseFactory create(
      Provider<DranoniaAccountManager> accountManager, Provider<VehicleRepo> vehicleRepo) {
    return new UpdateServiceScheduleIdentifierUseCaseFactory(accountManager, vehicleRepo);
  }

  /**
   * Account manager first, then repo, matching the use case's constructor order.
   */
  @Override
  public UpdateServiceScheduleIdentifierUseCase get() {
    return new UpdateServiceScheduleIdentifierUseCase(accountManager.get(), vehicleRepo.get());
  }
}
