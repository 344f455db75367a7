/*
 * Creates TireAddInfoViewModel objects for dependency injection by holding six Providers and
 * resolving each of them whenever get() is called. The constructor and the static create method
 * take the same providers in the same order and differ only in how they are invoked. The stored
 * providers are final, so a factory always builds its view models from the same sources.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.datamodel.TireSetRepository;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.util.ContextHelper;
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TireAddInfoViewModelFactory implements Factory<TireAddInfoViewModel> {
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<VehicleStore> dataProvider;

  /**
   * Supplies the ContextHelper that is passed as the third view model argument.
   */
  public final Provider<ContextHelper> tireUtilProvider;

  public final Provider<CarCareTrackingHelper> trackingHelperProvider;

  public final Provider<BaseSchedulerProvider> schedulersProvider;

  public final Provider<TireSetRepository> vehicleDatamodelProvider;

  public TireAddInfoViewModelFactory(
      Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> dataProvider,
      Provider<ContextHelper> tireUtilProvider,
      Provider<CarCareTrackingHelper> trackingHelperProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<TireSetRepository> vehicleDatamodelProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.dataProvider = dataProvider;
    this.tireUtilProvider = tireUtilProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.schedulersProvider = schedulersProvider;
    this.vehicleDatamodelProvider = vehicleDatamodelProvider;
  }

  @Override
  public TireAddInfoViewModel get() {
    // Every get() resolves all six providers again and builds a new view model. The argument order
    // must match the view model constructor, which takes its parameters by position, so any
    // reordering here has to be mirrored there.
    return new TireAddInfoViewModel(
        jobManagerProvider.get(),
        dataProvider.get(),
        tireUtilProvider.get(),
        trackingHelperProvider.get(),
        schedulersProvider.get(),
        vehicleDatamodelProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static TireAddInfoViewModelFactory create(
      Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> dataProvider,
      Provider<ContextHelper> tireUtilProvider,
      Provider<CarCareTrackingHelper> trackingHelperProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<TireSetRepository> vehicleDatamodelProvider) {
    return new TireAddInfoViewModelFactory(
        jobManagerProvider,
        dataProvider,
        tireUtilProvider,
        trackingHelperProvider,
        schedulersProvider,
        vehicleDatamodelProvider);
  }
}
