/*
 * Builds ServiceHistoryViewModel instances for Dagger from providers of a VehicleDatabase, a
 * VehicleNotificationsHelper and a VehicleStore. The providers are only stored until get, which
 * reads each one once per call.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.viewmodel;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceHistoryViewModelFactory implements Factory<ServiceHistoryViewModel> {
  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public final Provider<VehicleNotificationsHelper> vehicleNotificationsHelperProvider;

  /**
   * Despite its name, this supplies the VehicleStore, the third constructor argument.
   */
  public final Provider<VehicleStore> helperProvider;

  public ServiceHistoryViewModelFactory(Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<VehicleNotificationsHelper> vehicleNotificationsHelperProvider,
      Provider<VehicleStore> helperProvider) {
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.vehicleNotificationsHelperProvider = vehicleNotificationsHelperProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public ServiceHistoryViewModel get() {
    // Makes a new view model on each call, passing the database, notifications helper and store in
    // that fixed order.
    return new ServiceHistoryViewModel(vehicleDatabaseProvider.get(), vehicleNotificationsHelperProvider.get(), helperProvider.get());
  }

  /**
   * Same as calling the constructor directly and adds no checks, so a null provider fails only
   * when get calls it.
   */
  public static ServiceHistoryViewModelFactory create(
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<VehicleNotificationsHelper> vehicleNotificationsHelperProvider,
      Provider<VehicleStore> helperProvider) {
    return new ServiceHistoryViewModelFactory(vehicleDatabaseProvider, vehicleNotificationsHelperProvider, helperProvider);
  }
}
