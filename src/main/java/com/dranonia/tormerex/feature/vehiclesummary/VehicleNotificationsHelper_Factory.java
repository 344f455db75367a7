package com.dranonia.tormerex.feature.vehiclesummary;

import android.content.Context;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.service.VehicleSyncStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new VehicleNotificationsHelper from the current provider
 * values, in constructor order: database, sync status, context.
 */
public final class VehicleNotificationsHelper_Factory implements Factory<VehicleNotificationsHelper> {
  public final Provider<VehicleDatabase> vehicleDbProvider;

  public final Provider<VehicleSyncStatus> vehicleManagerProvider;

  public final Provider<Context> contextProvider;

  public VehicleNotificationsHelper_Factory(Provider<VehicleDatabase> vehicleDbProvider,
      Provider<VehicleSyncStatus> vehicleManagerProvider, Provider<Context> contextProvider) {
    this.vehicleDbProvider = vehicleDbProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleNotificationsHelper get() {
    return new VehicleNotificationsHelper(vehicleDbProvider.get(), vehicleManagerProvider.get(),
        contextProvider.get());
  }

  public static VehicleNotificationsHelper_Factory create(Provider<VehicleDatabase> vehicleDbProvider,
      Provider<VehicleSyncStatus> vehicleManagerProvider, Provider<Context> contextProvider) {
    return new VehicleNotificationsHelper_Factory(vehicleDbProvider, vehicleManagerProvider, contextProvider);
  }
}
