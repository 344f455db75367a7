/*
 * Builds DashboardEventDetailsViewModel instances through the dagger Factory contract. It holds
 * eight Providers, one for each constructor argument of the view model, and resolves all of them
 * each time get() is called. The static create method only wraps the constructor, so callers can
 * build the factory either way. The only state is the stored providers, which are set once in the
 * constructor and never reassigned.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.CarCareNetwork.api.BeaconWebApi;
import com.dranonia.database.datamodel.TireSetRepository;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment;
import com.dranonia.tormerex.optimizely.experiments.GeneralExperiment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardEventDetailsViewModelFactory
    implements Factory<DashboardEventDetailsViewModel> {
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<VehicleStore> dataProvider;

  public final Provider<TireSetRepository> vehicleDatamodelProvider;

  public final Provider<BeaconWebApi> beaconApiProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  /**
   * Supplies the GeneralExperiment instance, which get() passes to the view model as the seventh
   * argument.
   */
  public final Provider<GeneralExperiment> optimizelyClientProvider;

  public final Provider<CalendarReminderOilChangeExperiment> experimentVariantProvider;

  public DashboardEventDetailsViewModelFactory(
      Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> dataProvider,
      Provider<TireSetRepository> vehicleDatamodelProvider,
      Provider<BeaconWebApi> beaconApiProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<GeneralExperiment> optimizelyClientProvider,
      Provider<CalendarReminderOilChangeExperiment> experimentVariantProvider) {
    // Providers are only stored here and nothing is resolved yet, so building the factory creates
    // no dependencies until get() runs.
    this.jobManagerProvider = jobManagerProvider;
    this.dataProvider = dataProvider;
    this.vehicleDatamodelProvider = vehicleDatamodelProvider;
    this.beaconApiProvider = beaconApiProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.optimizelyClientProvider = optimizelyClientProvider;
    this.experimentVariantProvider = experimentVariantProvider;
  }

  @Override
  public DashboardEventDetailsViewModel get() {
    // Each call asks every provider again and builds a new view model, so unscoped providers also
    // yield fresh dependencies per call. The arguments must stay in this order because the view
    // model constructor takes them by position.
    return new DashboardEventDetailsViewModel(
        jobManagerProvider.get(),
        dataProvider.get(),
        vehicleDatamodelProvider.get(),
        beaconApiProvider.get(),
        vehicleDatabaseProvider.get(),
        accountManagerProvider.get(),
        optimizelyClientProvider.get(),
        experimentVariantProvider.get());
  }

  /**
   * Static shortcut with the same result as calling the constructor with the same eight providers
   * in the same order.
   */
  public static DashboardEventDetailsViewModelFactory create(
      Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> dataProvider,
      Provider<TireSetRepository> vehicleDatamodelProvider,
      Provider<BeaconWebApi> beaconApiProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<GeneralExperiment> optimizelyClientProvider,
      Provider<CalendarReminderOilChangeExperiment> experimentVariantProvider) {
    return new DashboardEventDetailsViewModelFactory(
        jobManagerProvider,
        dataProvider,
        vehicleDatamodelProvider,
        beaconApiProvider,
        vehicleDatabaseProvider,
        accountManagerProvider,
        optimizelyClientProvider,
        experimentVariantProvider);
  }
}
