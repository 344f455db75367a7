/*
 * Builds TrimLevelViewModel objects from a database, a garage repo and an
 * UpdateServiceScheduleIdentifierUseCase. The use case arrives through its own provider, so each
 * get() asks that provider for an instance rather than holding one fixed object.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TrimLevelViewModelFactory implements Factory<TrimLevelViewModel> {
  public final Provider<VehicleDatabase> vehicleDatabase;

  public final Provider<GarageRepo> garageRepo;

  /**
   * Provider for a use case from the glovebox package, resolved inside get() and never at
   * construction.
   */
  public final Provider<UpdateServiceScheduleIdentifierUseCase> updateServiceScheduleIdentifierUseCase;

  public TrimLevelViewModelFactory(Provider<VehicleDatabase> vehicleDatabase, Provider<GarageRepo> garageRepo,
      Provider<UpdateServiceScheduleIdentifierUseCase> updateServiceScheduleIdentifierUseCase) {
    this.vehicleDatabase = vehicleDatabase;
    this.garageRepo = garageRepo;
    this.updateServiceScheduleIdentifierUseCase = updateServiceScheduleIdentifierUseCase;
  }

  public static TrimLevelViewModelFactory create(Provider<VehicleDatabase> vehicleDatabase,
      Provider<GarageRepo> garageRepo,
      Provider<UpdateServiceScheduleIdentifierUseCase> updateServiceScheduleIdentifierUseCase) {
    return new TrimLevelViewModelFactory(vehicleDatabase, garageRepo, updateServiceScheduleIdentifierUseCase);
  }

  /**
   * Resolves the three providers in argument order and returns a new view model on every call.
   */
  @Override
  public TrimLevelViewModel get() {
    return new TrimLevelViewModel(vehicleDatabase.get(), garageRepo.get(), updateServiceScheduleIdentifierUseCase.get());
  }
}
