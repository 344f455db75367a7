package com.dranonia.tormerex.network.queue;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.bradalor.rest.queue.RequestQueue;

import dagger.internal.Factory;

/**
 * Each get() builds a new DranoniaQueueManager, and each one subscribes to the account observable in
 * its constructor. Caching this is left to whoever holds the factory.
 */
public final class DranoniaQueueManagerFactory implements Factory<DranoniaQueueManager> {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<RequestQueue<DranoniaRequest<?>>> queueProvider;

  public final javax.inject.Provider<DranoniaAccountManager> accountManagerProvider;

  public final javax.inject.Provider<JobManager> jobManagerProvider;


  public final javax.inject.Provider<GarageRepo> garageRepoProvider;

  public final javax.inject.Provider<AccountRepo> accountRepoProvider;

  public final javax.inject.Provider<VehicleRepo> vehicleRepoProvider;

  public DranoniaQueueManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RequestQueue<DranoniaRequest<?>>> queueProvider,
      javax.inject.Provider<DranoniaAccountManager> accountManagerProvider,
      javax.inject.Provider<JobManager> jobManagerProvider,
      javax.inject.Provider<GarageRepo> garageRepoProvider,
      javax.inject.Provider<AccountRepo> accountRepoProvider,
      javax.inject.Provider<VehicleRepo> vehicleRepoProvider) {
    this.contextProvider = contextProvider;
    this.queueProvider = queueProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
      this.garageRepoProvider = garageRepoProvider;
      this.accountRepoProvider = accountRepoProvider;
      this.vehicleRepoProvider = vehicleRepoProvider;
  }

  @Override
  public DranoniaQueueManager get() {
    // Context, queue, account manager and job manager are resolved right away. The three repo
    // providers are passed through unresolved, so a repo is fetched only when the manager first
    // calls get() on its provider. The argument order must match the DranoniaQueueManager
    // constructor.
    return new DranoniaQueueManager(contextProvider.get(),  queueProvider.get(), accountManagerProvider.get(), jobManagerProvider.get(),
                                  garageRepoProvider,
                                  accountRepoProvider,
                                  vehicleRepoProvider);
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get().
   */
  public static DranoniaQueueManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RequestQueue<DranoniaRequest<?>>> queueProvider,
      javax.inject.Provider<DranoniaAccountManager> accountManagerProvider,
      javax.inject.Provider<JobManager> jobManagerProvider,
      javax.inject.Provider<GarageRepo> garageRepoProvider,
      javax.inject.Provider<AccountRepo> accountRepoProvider,
      javax.inject.Provider<VehicleRepo> vehicleRepoProvider) {
    return new DranoniaQueueManagerFactory(contextProvider, queueProvider, accountManagerProvider, jobManagerProvider,
                                         garageRepoProvider,
                                         accountRepoProvider,
                                         vehicleRepoProvider
    );
  }
}
