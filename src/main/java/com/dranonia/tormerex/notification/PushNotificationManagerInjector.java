/*
 * Static setters that place each dependency straight into one PushNotificationManager field, so
 * the target fields must be reachable from this package. Each method writes exactly one field,
 * checks nothing and overwrites any earlier value. The calls are therefore independent, and their
 * order does not matter. Two different database types are injected, VehicleStore and
 * VehicleDatabaseHelper, and each has its own setter.
 */
package com.dranonia.tormerex.notification;

import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.util.Settings;

public final class PushNotificationManagerInjector {
  public static void injectAccountRepo(PushNotificationManager instance,
      com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectAccountManager(PushNotificationManager instance,
      com.dranonia.tormerex.account.DranoniaAccountManager dranoniaAccountManager) {
    instance.dranoniaAccountManager = dranoniaAccountManager;
  }

  /**
   * GarageRepo lands in garageRepo; like AccountRepo, it is written with its full package path
   * instead of being imported.
   */
  public static void injectGarageRepo(PushNotificationManager instance,
      com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo garageRepo) {
    instance.garageRepo = garageRepo;
  }

  /**
   * The queue is typed to hold DranoniaRequest of any result type.
   */
  public static void injectRequestQueue(PushNotificationManager instance,
      com.bradalor.rest.queue.RequestQueue<com.dranonia.tormerex.network.queue.DranoniaRequest<?>> requestQueue) {
    instance.requestQueue = requestQueue;
  }

  /**
   * VehicleStore goes into rxDbHelper, while VehicleDatabaseHelper goes into vehicleDbHelper. The field
   * names do not follow the types, so check the types when rewiring.
   */
  public static void injectDatabase(PushNotificationManager instance, VehicleStore database) {
    instance.rxDbHelper = database;
  }

  public static void injectSettings(PushNotificationManager instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectDataStore(PushNotificationManager instance, VehicleDatabaseHelper dataStore) {
    instance.vehicleDbHelper = dataStore;
  }

  public static void injectVehicleRepo(PushNotificationManager instance, VehicleRepo vehicleRepo) {
    instance.vehicleRepo = vehicleRepo;
  }
}
