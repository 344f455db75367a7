/*
 * Static setter that assigns a VehicleDatabase to the vehicleDb field of an already constructed
 * VehicleDatabaseHelper.
 */
package com.dranonia.database.util;

import com.dranonia.database.room.VehicleDatabase;

public final class VehicleDatabaseHelperInjector {
  public static void injectVehicleDatabase(VehicleDatabaseHelper instance,
      VehicleDatabase vehicleDatabase) {
    instance.vehicleDb = vehicleDatabase;
  }
}
