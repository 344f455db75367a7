/*
 * Builds DashboardViewModel from one host-supplied value, a StateFlow of VehicleWithPrice, plus
 * eleven dependencies that the component hands over as providers. The constructor only stores the
 * providers, and they are resolved inside create, so the factory can be made before any dependency
 * is needed. Each create call reads every provider exactly once, in field order, and passes the
 * results after the flow.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard;

import com.dranonia.database.datamodel.TireSetRepository;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.entities.autovalue.VehicleWithPrice;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.usecase.MarkFavoriteShopUseCase;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import com.dranonia.tormerex.util.Settings;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Assisted factory of {@link DashboardViewModel}: the vehicle-with-price flow comes from the host,
 * the rest from the component.
 */
public final class DashboardViewModelFactory implements DashboardViewModel.DashboardViewModelFactory {
  /**
   * There is one provider for each constructor parameter of DashboardViewModel after the flow, and
   * their declaration order mirrors the order in which create passes them.
   */
  private final Provider<VehicleRepo> vehicleRepoProvider;
  private final Provider<VehicleSyncStatus> vehicleManagerProvider;
  private final Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;
  private final Provider<VehicleDatabase> vehicleDbProvider;
  private final Provider<VehicleStore> rxDbHelperProvider;
  private final Provider<GloveboxToSettingsExperiment> gloveboxToSettingsExperimentProvider;
  private final Provider<OptimizelyManager> optimizelyManagerProvider;
  private final Provider<MarkFavoriteShopUseCase> markFavoriteShopUseCaseProvider;
  private final Provider<Settings> settingsProvider;
  private final Provider<TireSetRepository> tireSetRepositoryProvider;
  private final Provider<GarageRepo> garageRepoProvider;

  /**
   * This class shares its simple name with the nested interface
   * DashboardViewModel.DashboardViewModelFactory. Within this file the unqualified name means this
   * class, so the interface has to be written qualified.
   */
  public DashboardViewModelFactory(Provider<VehicleRepo> vehicleRepoProvider,
      Provider<VehicleSyncStatus> vehicleManagerProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider,
      Provider<VehicleDatabase> vehicleDbProvider, Provider<VehicleStore> rxDbHelperProvider,
      Provider<GloveboxToSettingsExperiment> gloveboxToSettingsExperimentProvider,
      Provider<OptimizelyManager> optimizelyManagerProvider,
      Provider<MarkFavoriteShopUseCase> markFavoriteShopUseCaseProvider,
      Provider<Settings> settingsProvider, Provider<TireSetRepository> tireSetRepositoryProvider,
      Provider<GarageRepo> garageRepoProvider) {
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.carCareTrackingHelperProvider = carCareTrackingHelperProvider;
    this.vehicleDbProvider = vehicleDbProvider;
    this.rxDbHelperProvider = rxDbHelperProvider;
    this.gloveboxToSettingsExperimentProvider = gloveboxToSettingsExperimentProvider;
    this.optimizelyManagerProvider = optimizelyManagerProvider;
    this.markFavoriteShopUseCaseProvider = markFavoriteShopUseCaseProvider;
    this.settingsProvider = settingsProvider;
    this.tireSetRepositoryProvider = tireSetRepositoryProvider;
    this.garageRepoProvider = garageRepoProvider;
  }

  /**
   * Whether two dashboard view models share a repository, settings or experiment object depends on
   * how each provider is bound, since each call makes a fresh get() on every provider.
   */
  @Override
  public DashboardViewModel create(StateFlow<? extends VehicleWithPrice> vehicleWithPriceStateFlow) {
    // Argument order matters: the flow comes first, then the values in the same sequence as the
    // fields, and that sequence has to match the DashboardViewModel constructor.
    return new DashboardViewModel(vehicleWithPriceStateFlow, vehicleRepoProvider.get(),
        vehicleManagerProvider.get(), carCareTrackingHelperProvider.get(), vehicleDbProvider.get(),
        rxDbHelperProvider.get(), gloveboxToSettingsExperimentProvider.get(),
        optimizelyManagerProvider.get(), markFavoriteShopUseCaseProvider.get(), settingsProvider.get(),
        tireSetRepositoryProvider.get(), garageRepoProvider.get());
  }
}
