/*
 * Builds a MotorOperationsViewModel on demand for Dagger. The two providers are only stored until
 * get, which pulls a VehicleRepo and then a VehicleDatabase from them and passes both to the
 * constructor in that order.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewmodel;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotorOperationsViewModelFactory implements Factory<MotorOperationsViewModel> {
  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public MotorOperationsViewModelFactory(Provider<VehicleRepo> vehicleRepoProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider) {
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  @Override
  public MotorOperationsViewModel get() {
    // A new view model is made on each call. Whether the repo and database are shared between
    // calls depends on the providers, not on this class.
    return new MotorOperationsViewModel(vehicleRepoProvider.get(), vehicleDatabaseProvider.get());
  }

  public static MotorOperationsViewModelFactory create(
      Provider<VehicleRepo> vehicleRepoProvider, Provider<VehicleDatabase> vehicleDatabaseProvider) {
    return new MotorOperationsViewModelFactory(vehicleRepoProvider, vehicleDatabaseProvider);
  }
}
