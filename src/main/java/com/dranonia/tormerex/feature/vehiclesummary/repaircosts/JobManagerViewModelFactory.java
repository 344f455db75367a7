/*
 * Dagger Factory that wires a job manager and a vehicle store into RepairJobDetailsViewModel. The
 * constructor and create only keep the providers. The values are requested inside get() each time
 * it runs, so a caller that wants one shared view model must keep the instance it gets back.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces RepairJobDetailsViewModel instances, a new one on each get(). Each is built from the job
 * manager and vehicle store providers.
 */
public final class JobManagerViewModelFactory implements Factory<RepairJobDetailsViewModel> {
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<VehicleStore> databaseUtilProvider;

  public JobManagerViewModelFactory(Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> databaseUtilProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.databaseUtilProvider = databaseUtilProvider;
  }

  @Override
  public RepairJobDetailsViewModel get() {
    return new RepairJobDetailsViewModel(jobManagerProvider.get(), databaseUtilProvider.get());
  }

  public static JobManagerViewModelFactory create(Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> databaseUtilProvider) {
    return new JobManagerViewModelFactory(jobManagerProvider, databaseUtilProvider);
  }
}
