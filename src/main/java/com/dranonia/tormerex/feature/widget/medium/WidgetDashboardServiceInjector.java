/*
 * Assigns each dependency of WidgetDashboardService to its matching field. Each method sets one
 * field and nothing more, so the calls can run in any order, but all must run before the service
 * reads those fields.
 */
package com.dranonia.tormerex.feature.widget.medium;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.feature.widget.WidgetPreferences;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;

/**
 * Sets the injected fields of {@link WidgetDashboardService}, one static method per field, as the
 * component's WidgetServiceInjector calls them.
 */
public final class WidgetDashboardServiceInjector {
  /**
   * The account manager goes into the field named dranoniaAccountManager.
   */
  public static void injectDranoniaAccountManager(WidgetDashboardService instance, DranoniaAccountManager accountManager) {
    instance.dranoniaAccountManager = accountManager;
  }

  /**
   * The VehicleStore is stored in the field named databaseHelper.
   */
  public static void injectDatabaseHelper(WidgetDashboardService instance, VehicleStore databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectMd5Persistence(WidgetDashboardService instance, MD5Persistence md5Persistence) {
    instance.md5Persistence = md5Persistence;
  }

  public static void injectVehicleDatabase(WidgetDashboardService instance, VehicleDatabase vehicleDatabase) {
    instance.vehicleDatabase = vehicleDatabase;
  }

  public static void injectWidgetPreferences(WidgetDashboardService instance, WidgetPreferences widgetPreferences) {
    instance.widgetPreferences = widgetPreferences;
  }
}
