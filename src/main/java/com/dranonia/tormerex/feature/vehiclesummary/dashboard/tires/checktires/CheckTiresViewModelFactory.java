/*
 * Builds CheckTiresViewModel objects from six Providers, resolving each one on every get() call,
 * so each result is a new view model. The VehicleStore provider comes first here, unlike the
 * sibling tire factories that begin with the JobManager. The same order runs through the fields,
 * the constructor, create and get().
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.util.ContextHelper;
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider;
import com.dranonia.tormerex.util.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckTiresViewModelFactory implements Factory<CheckTiresViewModel> {
  public final Provider<VehicleStore> dataProvider;

  public final Provider<JobManager> jobManagerProvider;

  public final Provider<ContextHelper> tireUtilProvider;

  public final Provider<CarCareTrackingHelper> trackingHelperProvider;

  public final Provider<BaseSchedulerProvider> schedulersProvider;

  /**
   * Supplies the StringResolver, which is given to the view model as its last argument.
   */
  public final Provider<StringResolver> settingsProvider;

  public CheckTiresViewModelFactory(
      Provider<VehicleStore> dataProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<ContextHelper> tireUtilProvider,
      Provider<CarCareTrackingHelper> trackingHelperProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<StringResolver> settingsProvider) {
    this.dataProvider = dataProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.tireUtilProvider = tireUtilProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.schedulersProvider = schedulersProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CheckTiresViewModel get() {
    // Every argument type is distinct, so a misordered argument list fails to compile rather than
    // silently passing the wrong dependency.
    return new CheckTiresViewModel(
        dataProvider.get(),
        jobManagerProvider.get(),
        tireUtilProvider.get(),
        trackingHelperProvider.get(),
        schedulersProvider.get(),
        settingsProvider.get());
  }

  /**
   * Static shortcut for the constructor, with identical parameters in the same order.
   */
  public static CheckTiresViewModelFactory create(
      Provider<VehicleStore> dataProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<ContextHelper> tireUtilProvider,
      Provider<CarCareTrackingHelper> trackingHelperProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<StringResolver> settingsProvider) {
    return new CheckTiresViewModelFactory(
        dataProvider,
        jobManagerProvider,
        tireUtilProvider,
        trackingHelperProvider,
        schedulersProvider,
        settingsProvider);
  }
}
