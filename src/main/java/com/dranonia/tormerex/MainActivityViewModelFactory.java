/*
 * Builds a MainActivityViewModel for dependency injection: the factory holds one javax.inject
 * Provider per constructor argument, and each get() asks every provider for its instance and
 * passes the results to the view model's constructor. The constructor and create() only store the
 * providers, so no dependency is resolved until get() runs. Whether a provider returns a shared or
 * a fresh instance is decided by that provider, since this class keeps no cache of its own.
 */
package com.dranonia.tormerex;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.service.BreakingChangesManager;
import com.dranonia.tormerex.util.VehiclePreferences;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements Dagger's Factory interface, so get() is the single method the injector calls to
 * obtain a MainActivityViewModel.
 */
public final class MainActivityViewModelFactory implements Factory<MainActivityViewModel> {
  public final Provider<TormeRexApplication> application;

  public final Provider<DranoniaAccountManager> accountManager;

  public final Provider<VehicleWorkManager> vehicleWorkManager;

  /**
   * Field names are used as given even where they differ from the held type, such as utilHelper
   * for VehiclePreferences and databaseHelper for VehicleStore, and get() reads them by these
   * names.
   */
  public final Provider<VehiclePreferences> utilHelper;

  public final Provider<AccountRepo> accountRepo;

  public final Provider<VehicleRepo> vehicleRepo;

  public final Provider<VehicleDatabase> vehicleDatabase;

  public final Provider<VehicleStore> databaseHelper;

  public final Provider<ProfileRepo> profileRepo;

  public final Provider<GarageRepo> garageRepo;

  public final Provider<BreakingChangesManager> breakingChangesManager;

  public final Provider<UpdateServiceScheduleIdentifierUseCase> updateServiceScheduleIdentifierUseCase;

  /**
   * Stores the twelve providers without calling any of them, so building the factory never
   * constructs a dependency.
   */
  public MainActivityViewModelFactory(Provider<TormeRexApplication> application,
      Provider<DranoniaAccountManager> accountManager, Provider<VehicleWorkManager> vehicleWorkManager,
      Provider<VehiclePreferences> utilHelper, Provider<AccountRepo> accountRepo,
      Provider<VehicleRepo> vehicleRepo, Provider<VehicleDatabase> vehicleDatabase,
      Provider<VehicleStore> databaseHelper, Provider<ProfileRepo> profileRepo,
      Provider<GarageRepo> garageRepo, Provider<BreakingChangesManager> breakingChangesManager,
      Provider<UpdateServiceScheduleIdentifierUseCase> updateServiceScheduleIdentifierUseCase) {
    this.application = application;
    this.accountManager = accountManager;
    this.vehicleWorkManager = vehicleWorkManager;
    this.utilHelper = utilHelper;
    this.accountRepo = accountRepo;
    this.vehicleRepo = vehicleRepo;
    this.vehicleDatabase = vehicleDatabase;
    this.databaseHelper = databaseHelper;
    this.profileRepo = profileRepo;
    this.garageRepo = garageRepo;
    this.breakingChangesManager = breakingChangesManager;
    this.updateServiceScheduleIdentifierUseCase = updateServiceScheduleIdentifierUseCase;
  }

  /**
   * Static entry point that behaves like the constructor, returning a new factory on every call
   * with the same argument order.
   */
  public static MainActivityViewModelFactory create(Provider<TormeRexApplication> application,
      Provider<DranoniaAccountManager> accountManager, Provider<VehicleWorkManager> vehicleWorkManager,
      Provider<VehiclePreferences> utilHelper, Provider<AccountRepo> accountRepo,
      Provider<VehicleRepo> vehicleRepo, Provider<VehicleDatabase> vehicleDatabase,
      Provider<VehicleStore> databaseHelper, Provider<ProfileRepo> profileRepo,
      Provider<GarageRepo> garageRepo, Provider<BreakingChangesManager> breakingChangesManager,
      Provider<UpdateServiceScheduleIdentifierUseCase> updateServiceScheduleIdentifierUseCase) {
    return new MainActivityViewModelFactory(application, accountManager, vehicleWorkManager, utilHelper, accountRepo, vehicleRepo, vehicleDatabase, databaseHelper, profileRepo, garageRepo, breakingChangesManager, updateServiceScheduleIdentifierUseCase);
  }

  @Override
  public MainActivityViewModel get() {
    // Every provider's get() is called once per call here, in argument order, and a new view model
    // is built each time; Java passes these arguments by position, so this order must match the
    // view model constructor's parameter order.
    return new MainActivityViewModel(application.get(), accountManager.get(), vehicleWorkManager.get(), utilHelper.get(), accountRepo.get(), vehicleRepo.get(), vehicleDatabase.get(), databaseHelper.get(), profileRepo.get(), garageRepo.get(), breakingChangesManager.get(), updateServiceScheduleIdentifierUseCase.get());
  }
}
