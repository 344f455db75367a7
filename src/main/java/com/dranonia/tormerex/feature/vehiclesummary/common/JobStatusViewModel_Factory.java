package com.dranonia.tormerex.feature.vehiclesummary.common;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new JobStatusViewModel from the current job manager.
 */
public final class JobStatusViewModel_Factory implements Factory<JobStatusViewModel> {
  public final Provider<JobManager> jobManagerProvider;

  public JobStatusViewModel_Factory(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public JobStatusViewModel get() {
    return new JobStatusViewModel(jobManagerProvider.get());
  }

  public static JobStatusViewModel_Factory create(Provider<JobManager> jobManagerProvider) {
    return new JobStatusViewModel_Factory(jobManagerProvider);
  }
}
