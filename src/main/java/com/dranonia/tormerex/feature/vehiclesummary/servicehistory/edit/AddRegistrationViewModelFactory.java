/*
 * Dagger Factory for AddRegistrationViewModel, built from a job manager provider and a vehicle
 * store provider. Both providers are held as final fields. get() requests a value from each, the
 * job manager first, and constructs a new view model on every call. create only forwards to the
 * constructor.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddRegistrationViewModelFactory implements Factory<AddRegistrationViewModel> {
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<VehicleStore> databaseUtilProvider;

  public AddRegistrationViewModelFactory(Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> databaseUtilProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.databaseUtilProvider = databaseUtilProvider;
  }

  @Override
  public AddRegistrationViewModel get() {
    return new AddRegistrationViewModel(jobManagerProvider.get(), databaseUtilProvider.get());
  }

  public static AddRegistrationViewModelFactory create(Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> databaseUtilProvider) {
    return new AddRegistrationViewModelFactory(jobManagerProvider, databaseUtilProvider);
  }
}
