/*
 * Writes the view-model factory and the database straight into VehicleSummaryActivity's fields, so
 * those fields must stay reachable from this package. A null argument is stored as given.
 */
package com.dranonia.tormerex.feature.vehiclesummary;

import com.dranonia.database.room.VehicleDatabase;

/**
 * Field setters for VehicleSummaryActivity's own members. Each setter only assigns.
 */
public final class VehicleSummaryInjector {
  public static void setVehiclePresenter(VehicleSummaryActivity instance,
      VehicleSummaryViewModel.ViewModelFactory factory) {
    instance.vmFactory = factory;
  }

  public static void setVehicleDatabase(VehicleSummaryActivity instance, VehicleDatabase database) {
    instance.database = database;
  }
}
