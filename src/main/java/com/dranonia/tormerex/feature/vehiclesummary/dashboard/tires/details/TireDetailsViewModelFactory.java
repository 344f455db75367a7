/*
 * Produces TireDetailsViewModel objects from five Providers: the job manager, schedulers,
 * DranoniaQueueManager, tire set repository and VehicleRepo. Each get() call resolves every
 * provider again and builds a fresh view model. The constructor and the static create method are
 * interchangeable ways to build the factory.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.datamodel.TireSetRepository;
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TireDetailsViewModelFactory implements Factory<TireDetailsViewModel> {
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<BaseSchedulerProvider> schedulersProvider;

  /**
   * Supplies the DranoniaQueueManager, which is passed third to the view model.
   */
  public final Provider<DranoniaQueueManager> networkQueueProvider;

  public final Provider<TireSetRepository> vehicleDatamodelProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public TireDetailsViewModelFactory(
      Provider<JobManager> jobManagerProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<DranoniaQueueManager> networkQueueProvider,
      Provider<TireSetRepository> vehicleDatamodelProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.schedulersProvider = schedulersProvider;
    this.networkQueueProvider = networkQueueProvider;
    this.vehicleDatamodelProvider = vehicleDatamodelProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
  }

  @Override
  public TireDetailsViewModel get() {
    // Arguments follow the view model constructor's parameter order. Because all five types
    // differ, a mismatch fails to compile.
    return new TireDetailsViewModel(
        jobManagerProvider.get(),
        schedulersProvider.get(),
        networkQueueProvider.get(),
        vehicleDatamodelProvider.get(),
        vehicleRepoProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static TireDetailsViewModelFactory create(
      Provider<JobManager> jobManagerProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<DranoniaQueueManager> networkQueueProvider,
      Provider<TireSetRepository> vehicleDatamodelProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    return new TireDetailsViewModelFactory(
        jobManagerProvider,
        schedulersProvider,
        networkQueueProvider,
        vehicleDatamodelProvider,
        vehicleRepoProvider);
  }
}
