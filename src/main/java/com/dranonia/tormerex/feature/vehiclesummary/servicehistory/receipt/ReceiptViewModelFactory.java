/*
 * Creates a ReceiptViewModel for Dagger from three providers: a JobManager, a VehicleStore held
 * under the name helperProvider, and a VehicleDatabase. The constructor and create only store the
 * providers, and none is read until get.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptViewModelFactory implements Factory<ReceiptViewModel> {
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<VehicleStore> helperProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public ReceiptViewModelFactory(Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> helperProvider, Provider<VehicleDatabase> vehicleDatabaseProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.helperProvider = helperProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  @Override
  public ReceiptViewModel get() {
    // Argument order must match the ReceiptViewModel constructor: job manager, then store, then
    // database. Each call yields a new instance.
    return new ReceiptViewModel(jobManagerProvider.get(), helperProvider.get(), vehicleDatabaseProvider.get());
  }

  public static ReceiptViewModelFactory create(Provider<JobManager> jobManagerProvider,
      Provider<VehicleStore> helperProvider, Provider<VehicleDatabase> vehicleDatabaseProvider) {
    return new ReceiptViewModelFactory(jobManagerProvider, helperProvider, vehicleDatabaseProvider);
  }
}
