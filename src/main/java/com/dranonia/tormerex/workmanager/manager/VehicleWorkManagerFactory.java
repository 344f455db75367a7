/*
 * Assembles a VehicleWorkManager from six injected dependencies: a Context, a VehiclePhotoManager,
 * MD5Persistence, a VehicleStore, Settings and WidgetPreferences. The constructor and the static
 * create method only store the Providers. Nothing is resolved until get() runs, and each get()
 * builds a new manager.
 */
package com.dranonia.tormerex.workmanager.manager;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.feature.widget.WidgetPreferences;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleWorkManagerFactory implements Factory<VehicleWorkManager> {
  public final Provider<Context> contextProvider;

  public final Provider<VehiclePhotoManager> vehicleServiceProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  public final Provider<VehicleStore> vehicleDatabaseProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<WidgetPreferences> widgetManagerProvider;

  /**
   * Parameter order here must match create and the field assignments. All six types differ, so
   * swapped arguments would not compile.
   */
  public VehicleWorkManagerFactory(Provider<Context> contextProvider,
      Provider<VehiclePhotoManager> vehicleServiceProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<VehicleStore> vehicleDatabaseProvider, Provider<Settings> settingsProvider,
      Provider<WidgetPreferences> widgetManagerProvider) {
    this.contextProvider = contextProvider;
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.settingsProvider = settingsProvider;
    this.widgetManagerProvider = widgetManagerProvider;
  }

  public static VehicleWorkManagerFactory create(Provider<Context> contextProvider,
      Provider<VehiclePhotoManager> vehicleServiceProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<VehicleStore> vehicleDatabaseProvider, Provider<Settings> settingsProvider,
      Provider<WidgetPreferences> widgetManagerProvider) {
    return new VehicleWorkManagerFactory(contextProvider, vehicleServiceProvider,
        md5PersistenceProvider, vehicleDatabaseProvider, settingsProvider, widgetManagerProvider);
  }

  @Override
  public VehicleWorkManager get() {
    // The manager's constructor takes seven arguments, and md5PersistenceProvider.get() is called
    // twice, for the third and fifth positions. Whether both positions hold the same instance is
    // up to that Provider. Arguments are resolved left to right.
    return new VehicleWorkManager(contextProvider.get(), vehicleServiceProvider.get(),
        md5PersistenceProvider.get(), vehicleDatabaseProvider.get(), md5PersistenceProvider.get(),
        settingsProvider.get(), widgetManagerProvider.get());
  }
}
