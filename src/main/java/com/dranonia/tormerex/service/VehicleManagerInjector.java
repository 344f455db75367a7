package com.dranonia.tormerex.service;

import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.tormerex.location.RxLocationProvider;

/**
 * Field setters used after constructing VehicleSyncStatus. The data store lands in vehicleDB.
 */
public final class VehicleManagerInjector {
  public static void injectLocationProvider(VehicleSyncStatus instance,
      RxLocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectDataStore(VehicleSyncStatus instance, VehicleDatabaseHelper dataStore) {
    instance.vehicleDB = dataStore;
  }
}
