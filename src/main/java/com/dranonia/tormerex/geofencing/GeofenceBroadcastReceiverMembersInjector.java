/*
 * Assigns settings, the geofence client and the vehicle store to the receiver's fields, one
 * independent assignment per method.
 */
package com.dranonia.tormerex.geofencing;

import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.util.Settings;

/** Sets the injected fields of {@link GeofenceBroadcastReceiver}, one static method per field. */
public final class GeofenceBroadcastReceiverMembersInjector {
  public static void injectSettings(GeofenceBroadcastReceiver instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectGeofenceClient(GeofenceBroadcastReceiver instance, GeofenceClient geofenceClient) {
    instance.geofenceClient = geofenceClient;
  }

  /**
   * Named injectDbHelper, but it fills rxDbHelper with the VehicleStore.
   */
  public static void injectDbHelper(GeofenceBroadcastReceiver instance, VehicleStore rxDbHelper) {
    instance.rxDbHelper = rxDbHelper;
  }
}
