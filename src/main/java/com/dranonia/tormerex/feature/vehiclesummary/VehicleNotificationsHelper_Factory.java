/*
 * Supplies VehicleNotificationsHelper instances for dependency injection. The three providers are
 * stored at construction and are only queried when get() runs, so each helper receives whatever
 * the database, sync-status and context providers hand out at that moment.
 */
package com.dranonia.tormerex.feature.vehiclesummary;

import android.content.Context;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds a new VehicleNotificationsHelper on every get(). */
public final class VehicleNotificationsHelper_Factory implements Factory<VehicleNotificationsHelper> {
  public final Provider<VehicleDatabase> vehicleDbProvider;

  public final Provider<VehicleSyncStatus> vehicleManagerProvider;

  public final Provider<Context> contextProvider;

  public VehicleNotificationsHelper_Factory(Provider<VehicleDatabase> vehicleDbProvider, Provider<VehicleSyncStatus> vehicleManagerProvider, Provider<Context> contextProvider) {
    this.vehicleDbProvider = vehicleDbProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleNotificationsHelper get() {
    // The providers are read in the order database, sync status, context, which matches the
    // parameter order of newInstance. The providers, not this factory, decide whether those
    // objects are shared between helpers.
    return newInstance(vehicleDbProvider.get(), vehicleManagerProvider.get(), contextProvider.get());
  }

  public static VehicleNotificationsHelper_Factory create(Provider<VehicleDatabase> vehicleDbProvider, Provider<VehicleSyncStatus> vehicleManagerProvider, Provider<Context> contextProvider) {
    return new VehicleNotificationsHelper_Factory(vehicleDbProvider, vehicleManagerProvider, contextProvider);
  }

  /**
   * Static path for callers that already hold the three objects and need no providers.
   */
  public static VehicleNotificationsHelper newInstance(VehicleDatabase vehicleDb, VehicleSyncStatus vehicleManager, Context context) {
    return new VehicleNotificationsHelper(vehicleDb, vehicleManager, context);
  }
}
