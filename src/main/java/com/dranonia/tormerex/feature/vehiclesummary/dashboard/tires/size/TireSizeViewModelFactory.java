/*
 * Builds TireSizeViewModel instances for Dagger through the Factory interface, from five injected
 * providers. The providers are stored when the factory is built, either through the constructor or
 * the static create method. They are read only inside get(). Each get() call therefore resolves
 * all five providers again and returns a separate view model; nothing is cached here.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.datamodel.TireSetRepository;
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TireSizeViewModelFactory implements Factory<TireSizeViewModel>{
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<BaseSchedulerProvider> schedulersProvider;

  public final Provider<DranoniaQueueManager> queueProvider;

  public final Provider<TireSetRepository> databaseProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public TireSizeViewModelFactory(Provider<JobManager> jobManagerProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<DranoniaQueueManager> queueProvider, Provider<TireSetRepository> databaseProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.schedulersProvider = schedulersProvider;
    this.queueProvider = queueProvider;
    this.databaseProvider = databaseProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It does no checking, so a null provider only
   * fails later, when get() dereferences it.
   */
  public static TireSizeViewModelFactory create(Provider<JobManager> jobManagerProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<DranoniaQueueManager> queueProvider, Provider<TireSetRepository> databaseProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    return new TireSizeViewModelFactory(jobManagerProvider, schedulersProvider, queueProvider,
        databaseProvider, vehicleRepoProvider);
  }

  @Override
  public TireSizeViewModel get() {
    // Arguments follow the TireSizeViewModel constructor order: job manager, schedulers, queue
    // manager, tire-set repository, vehicle repository.
    return new TireSizeViewModel(jobManagerProvider.get(), schedulersProvider.get(), queueProvider.get(), databaseProvider.get(), vehicleRepoProvider.get());
  }
}
