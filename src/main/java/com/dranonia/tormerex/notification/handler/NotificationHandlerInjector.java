/*
 * Static setters that fill VehicleNotification's fields with settings, a data store and a
 * VehiclePhotoManager, one field per call.
 */
package com.dranonia.tormerex.notification.handler;

import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.util.Settings;

import dagger.Lazy;

public final class NotificationHandlerInjector {
  /**
   * Settings arrives wrapped in dagger's Lazy, so it is not resolved until settingsLazy.get() is
   * first called.
   */
  public static void injectSettings(VehicleNotification instance, Lazy<Settings> settingsLazy) {
    instance.settingsLazy = settingsLazy;
  }

  /**
   * The data store is kept in the field named vehicleDBHelper.
   */
  public static void injectDataStore(VehicleNotification instance, VehicleDatabaseHelper dataStore) {
    instance.vehicleDBHelper = dataStore;
  }

  public static void injectService(VehicleNotification instance,
      VehiclePhotoManager vehiclePhotoManager) {
    instance.vehiclePhotoManager = vehiclePhotoManager;
  }
}
