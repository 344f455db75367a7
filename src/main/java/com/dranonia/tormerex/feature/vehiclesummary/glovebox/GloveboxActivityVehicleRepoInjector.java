/*
 * Writes the given VehicleRepo straight into the activity's vehicleRepo field, so the activity
 * must already exist.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox;

import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

public final class GloveboxActivityVehicleRepoInjector {
  public static void injectVehicleRepo(GloveboxActivity instance, VehicleRepo vehicleRepo) {
    instance.vehicleRepo = vehicleRepo;
  }
}
