/*
 * Assigns each dependency of a dashboard widget provider to its matching field. Each method sets
 * exactly one field and nothing else, so the order of calls does not matter, but all four must run
 * before the provider reads these fields.
 */
package com.dranonia.tormerex.feature.widget;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;

/** Sets the injected fields of {@link BaseDashboardWidgetProvider}, one static method per field. */
public final class BaseDashboardWidgetProviderMembersInjector {
  public static void injectAccountManager(BaseDashboardWidgetProvider instance, DranoniaAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectVehicleDatabase(BaseDashboardWidgetProvider instance, VehicleDatabase vehicleDatabase) {
    instance.vehicleDatabase = vehicleDatabase;
  }

  /**
   * The VehicleStore goes into the field named rxDbHelper.
   */
  public static void injectRxDbHelper(BaseDashboardWidgetProvider instance, VehicleStore rxDbHelper) {
    instance.rxDbHelper = rxDbHelper;
  }

  public static void injectWidgetPreferences(BaseDashboardWidgetProvider instance, WidgetPreferences widgetPreferences) {
    instance.widgetPreferences = widgetPreferences;
  }
}
