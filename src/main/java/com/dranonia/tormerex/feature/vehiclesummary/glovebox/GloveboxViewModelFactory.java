/*
 * Builds a GloveboxViewModel from five providers that are stored at construction and not touched
 * until get() runs. Each get() asks four providers for their values and hands over the job manager
 * only as a lazy wrapper. Every call returns a new view model. create and the constructor take the
 * same arguments in the same order.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GloveboxViewModelFactory implements Factory<GloveboxViewModel> {
  public final Provider<TormeRexApplication> application;

  public final Provider<VehicleStore> databaseUtils;

  public final Provider<JobManager> jobManager;

  public final Provider<CarCareTrackingHelper> carCareTrackingHelper;

  public final Provider<VehicleRepo> vehicleRepo;

  public GloveboxViewModelFactory(Provider<TormeRexApplication> application,
      Provider<VehicleStore> databaseUtils, Provider<JobManager> jobManager, Provider<CarCareTrackingHelper> carCareTrackingHelper,
      Provider<VehicleRepo> vehicleRepo) {
    this.application = application;
    this.databaseUtils = databaseUtils;
    this.jobManager = jobManager;
    this.carCareTrackingHelper = carCareTrackingHelper;
    this.vehicleRepo = vehicleRepo;
  }

  /**
   * Static twin of the constructor that adds nothing beyond calling it.
   */
  public static GloveboxViewModelFactory create(Provider<TormeRexApplication> application,
      Provider<VehicleStore> databaseUtils, Provider<JobManager> jobManager, Provider<CarCareTrackingHelper> carCareTrackingHelper,
      Provider<VehicleRepo> vehicleRepo) {
    return new GloveboxViewModelFactory(application, databaseUtils, jobManager, carCareTrackingHelper, vehicleRepo);
  }

  /**
   * DoubleCheck.lazy does not call jobManager.get() until the view model first calls get() on the
   * Lazy, then reuses that result. Each new view model receives its own Lazy.
   */
  @Override
  public GloveboxViewModel get() {
    // the job manager is handed over wrapped from its provider, not as an instance
    return new GloveboxViewModel(application.get(), databaseUtils.get(), DoubleCheck.lazy(jobManager), carCareTrackingHelper.get(), vehicleRepo.get());
  }
}
