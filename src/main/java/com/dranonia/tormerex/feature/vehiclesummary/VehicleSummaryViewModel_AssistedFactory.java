/*
 * Builds VehicleSummaryViewModel from one per-screen value, the vehicle StateFlow, plus six
 * dependencies that the component supplies as providers. Nothing is resolved at construction.
 * Every create call asks each provider once, so two view models built from the same factory share
 * a dependency only if its provider returns the same object.
 */
package com.dranonia.tormerex.feature.vehiclesummary;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.usecase.MarkFavoriteShopUseCase;
import com.dranonia.tormerex.network.usecase.UnMarkFavoriteShopUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Assisted factory of {@link VehicleSummaryViewModel}: the vehicle flow comes from the activity,
 * the rest from the component.
 */
public final class VehicleSummaryViewModel_AssistedFactory implements VehicleSummaryViewModel.ViewModelFactory {
  /**
   * There is one provider for each fixed constructor argument of the view model after the vehicle
   * flow. The providers are kept rather than their values so that resolution waits until create.
   */
  private final Provider<DranoniaAccountManager> accountManagerProvider;
  private final Provider<AccountRepo> accountRepoProvider;
  private final Provider<VehicleNotificationsHelper> notificationsHelperProvider;
  private final Provider<VehicleDatabase> vehicleDatabaseProvider;
  private final Provider<MarkFavoriteShopUseCase> markFavoriteShopUseCaseProvider;
  private final Provider<UnMarkFavoriteShopUseCase> unMarkFavoriteShopUseCaseProvider;

  public VehicleSummaryViewModel_AssistedFactory(Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<VehicleNotificationsHelper> notificationsHelperProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<MarkFavoriteShopUseCase> markFavoriteShopUseCaseProvider,
      Provider<UnMarkFavoriteShopUseCase> unMarkFavoriteShopUseCaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.notificationsHelperProvider = notificationsHelperProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.markFavoriteShopUseCaseProvider = markFavoriteShopUseCaseProvider;
    this.unMarkFavoriteShopUseCaseProvider = unMarkFavoriteShopUseCaseProvider;
  }

  @Override
  public VehicleSummaryViewModel create(StateFlow<? extends Vehicle> vehicleState) {
    // The wildcard type lets a flow of any Vehicle subtype be passed in. The flow goes first,
    // followed by the providers' values in field order, and that order must match the view model's
    // constructor.
    return new VehicleSummaryViewModel(vehicleState, accountManagerProvider.get(),
        accountRepoProvider.get(), notificationsHelperProvider.get(), vehicleDatabaseProvider.get(),
        markFavoriteShopUseCaseProvider.get(), unMarkFavoriteShopUseCaseProvider.get());
  }
}
