/*
 * Static setters that assign a VehicleDatabase and a VehicleDatabaseHelper directly to fields of
 * an existing VehicleContentProvider, one field per method.
 */
package com.dranonia.database.util;

import com.dranonia.database.room.VehicleDatabase;

public final class VehicleContentProviderMembersInjector {
  public static void injectVehicleDatabase(VehicleContentProvider instance,
      VehicleDatabase vehicleDatabase) {
    instance.roomDb = vehicleDatabase;
  }

  public static void injectHelper(VehicleContentProvider instance,
      VehicleDatabaseHelper vehicleDB) {
    instance.vehicleDB = vehicleDB;
  }
}
