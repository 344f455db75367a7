/*
 * Creates a GasTrackerViewModel for Dagger from three providers: the job manager, the vehicle
 * store and the tracking helper. The providers are kept from the constructor or from create() and
 * resolved only inside get(). get() builds a new view model on every call, with no caching.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasTrackerViewModelFactory implements Factory<GasTrackerViewModel> {
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<VehicleStore> databaseProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;

  public GasTrackerViewModelFactory(Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> databaseProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.databaseProvider = databaseProvider;
    this.carCareTrackingHelperProvider = carCareTrackingHelperProvider;
  }

  public static GasTrackerViewModelFactory create(Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> databaseProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider) {
    return new GasTrackerViewModelFactory(jobManagerProvider, databaseProvider, carCareTrackingHelperProvider);
  }

  @Override
  public GasTrackerViewModel get() {
    // Arguments follow the @Inject constructor order: job manager, store, tracking helper.
    return new GasTrackerViewModel(jobManagerProvider.get(), databaseProvider.get(), carCareTrackingHelperProvider.get());
  }
}
