/*
 * Builds JobManagerHelper instances from three providers, a job manager, a vehicle repo and an
 * account manager, passed into its constructor.
 */
package com.dranonia.tormerex.network.job;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobManagerHelperFactory implements Factory<JobManagerHelper> {
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public JobManagerHelperFactory(Provider<JobManager> jobManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider,
      Provider<DranoniaAccountManager> accountManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public JobManagerHelper get() {
    // Asks each provider on every call, so each get builds a new JobManagerHelper from whatever
    // the providers return at that moment.
    return new JobManagerHelper(
        jobManagerProvider.get(), vehicleRepoProvider.get(), accountManagerProvider.get());
  }

  public static JobManagerHelperFactory create(Provider<JobManager> jobManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider,
      Provider<DranoniaAccountManager> accountManagerProvider) {
    // Static alternative to the constructor with the same three providers.
    return new JobManagerHelperFactory(jobManagerProvider, vehicleRepoProvider, accountManagerProvider);
  }
}
