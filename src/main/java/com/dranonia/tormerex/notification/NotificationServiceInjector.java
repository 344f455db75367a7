/*
 * Static setters fill two NotificationService fields by direct assignment. Each setter touches one
 * field, so the two can run in either order.
 */
package com.dranonia.tormerex.notification;

import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;

public final class NotificationServiceInjector {
  public static void injectTrackingHelper(NotificationService instance,
      CarCareTrackingHelper carCareTrackingHelper) {
    instance.carCareTrackingHelper = carCareTrackingHelper;
  }

  /**
   * The VehicleStore argument is stored in the field named dbHelper.
   */
  public static void injectDatabase(NotificationService instance, VehicleStore database) {
    instance.dbHelper = database;
  }
}
