/*
 * Supplies NextDueDetailsViewModel objects by resolving a JobManager and a VehicleStore from their
 * providers on every get() call; create is a static alias for the constructor.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NextDueDetailsViewModelFactory implements Factory<NextDueDetailsViewModel> {
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<VehicleStore> dataProvider;

  public NextDueDetailsViewModelFactory(
      Provider<JobManager> jobManagerProvider, Provider<VehicleStore> dataProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public NextDueDetailsViewModel get() {
    // A new view model is built on each call, with the JobManager first to match the constructor's
    // parameter order.
    return new NextDueDetailsViewModel(jobManagerProvider.get(), dataProvider.get());
  }

  public static NextDueDetailsViewModelFactory create(
      Provider<JobManager> jobManagerProvider, Provider<VehicleStore> dataProvider) {
    return new NextDueDetailsViewModelFactory(jobManagerProvider, dataProvider);
  }
}
