/*
 * Produces a new UpdateMetricUnitUseCase on each get(). The application and account manager are
 * resolved when get() runs. The VehicleRepo provider is passed through unresolved, so the repo is
 * obtained wherever the use case calls that provider, not here.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UpdateMetricUnitUseCaseFactory implements Factory<UpdateMetricUnitUseCase> {
  /**
   * The three providers are public and final, and each is assigned once in the constructor.
   */
  public final Provider<TormeRexApplication> application;

  public final Provider<DranoniaAccountManager> accountManager;

  public final Provider<VehicleRepo> vehicleRepo;

  public UpdateMetricUnitUseCaseFactory(Provider<TormeRexApplication> application,
      Provider<DranoniaAccountManager> accountManager, Provider<VehicleRepo> vehicleRepo) {
    this.application = application;
    this.accountManager = accountManager;
    this.vehicleRepo = vehicleRepo;
  }

  /**
   * Takes the same three providers in the same order as the constructor.
   */
  public static UpdateMetricUnitUseCaseFactory create(Provider<TormeRexApplication> application,
      Provider<DranoniaAccountManager> accountManager, Provider<VehicleRepo> vehicleRepo) {
    return new UpdateMetricUnitUseCaseFactory(application, accountManager, vehicleRepo);
  }

  @Override
  public UpdateMetricUnitUseCase get() {
    // the use case takes the repo provider itself, not an instance
    return new UpdateMetricUnitUseCase(application.get(), accountManager.get(), vehicleRepo);
  }
}
